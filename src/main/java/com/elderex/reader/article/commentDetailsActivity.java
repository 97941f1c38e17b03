package com.elderex.reader.article;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elderex.reader.R;
import com.elderex.reader.dialog.bottomDialog_comment;
import com.elderex.reader.entity.article;
import com.elderex.reader.json.comment;
import com.google.android.material.snackbar.Snackbar;
import com.lxj.xpopup.core.PopupInfo;

import android.content.Intent;

import app.article.callbacks.CommentLongClickListener;
import app.article.callbacks.DialogCallbacks;
import app.clicks.ClickAction;
import app.ui.binding.ActivityCommentDetailsBinding;
import app.ui.binding.IdeaItemBinding;
import app.user.handlers.AppPrefs;
import base.BaseActivity;
import dates.DateFormatUtils;
import http.HttpResponse;
import network.ApiClient;
import utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One comment with its article and its replies (CommentDetailsCallback fills them in): reply,
 * like the comment, and copy, delete or report a reply from its long-press menu.
 */
public class commentDetailsActivity extends BaseActivity {
    // The "pos" of a screen started without a list position: no list is told of changes.
    public static final int DEFAULT_POS = -1;

    public ActivityCommentDetailsBinding binding;
    /**
     * Created with the activity on the main thread, so work posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Read for the <isLike> tag right after CommentDetailsCallback has handled the response.
     */
    public String lastText = "";
    // True when the comment and its article come from the server, not from the starting screen.
    public boolean fromNet = false;
    public String commentID = "";
    public comment currentComment;
    // The comment the starting screen passed (the ideas list's row); it may be a reply of the one shown.
    public comment openedBy;
    public article currentArticle;
    // The article the copy menu names the clip after; the same as currentArticle once loaded.
    public article article;
    // Likes of others; the details reply adds the user's own (CommentDetailsCallback).
    public int comment_like_count = 0;
    public boolean isLike = false;
    // The comment's position in the list that opened it.
    public int pos = DEFAULT_POS;
    public ArrayList<comment> comments = new ArrayList<>();
    /**
     * The reply rows in display order; the adapter and DeleteCommentListener index into it by
     * position.
     */
    public ArrayList<articleActivity.CommentItem> subComments = new ArrayList<>();
    public CommentAdapter commentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommentDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        fromNet = intent.getBooleanExtra("loadFromNet", false);
        pos = intent.getIntExtra("pos", DEFAULT_POS);
        currentComment = (comment) intent.getSerializableExtra("comment");
        // Kept before currentComment may be cleared below, so the row the ideas list passed is
        // still known.
        openedBy = currentComment;
        currentArticle = (article) intent.getSerializableExtra("article");
        // A placeholder, so currentArticle is never null from here on.
        if (currentArticle == null) {
            currentArticle = new article(0);
        }
        article = currentArticle;
        commentID = intent.getStringExtra("commentID");
        // Without a commentID extra, the passed comment's own id is requested.
        if (commentID == null && currentComment != null) {
            commentID = currentComment.getCommentID();
        }
        // Shown at once only when the passed comment is the one requested; its like count leaves
        // out the user's own like.
        if (currentComment != null && currentComment.getCommentID().equals(commentID)) {
            comment_like_count = ownLikesRemoved(currentComment);
            showComment();
        } else {
            // A reply's parent is shown (the ideas list opens it by the reply): it comes with
            // the details.
            currentComment = null;
        }
        if (!fromNet) {
            Glide_loader.load(currentArticle.getImg_url(), binding.avatarArticle);
            binding.titleArticle.setText(currentArticle.getTitle());
            binding.contentArticle.setText(currentArticle.getContent());
        }
        setupRecyclerView();
        loadDetails();
    }

    /**
     * Asks for the comment, its article and its replies: "(commentID,C)%%(uid,U)".
     */
    public void loadDetails() {
        CommentDetailsCallback details = new CommentDetailsCallback(this);
        // For commentID c1 and uid 7 the argument is "(commentID,c1)%%(uid,7)".
        ApiClient.getInstance().post(ApiClient.COMMENT_DETAILS_URL, "(commentID," + commentID + ")%%(uid," + AppPrefs.getUid() + ")", new ApiClient.HttpCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                // Taken before the callback runs, because the callback may set currentComment.
                boolean shown = currentComment != null;
                details.onResponse(response);
                // The same tag opens and closes the value; any text other than "like", or none,
                // gives false.
                isLike = "like".equals(AppUtils.extractBetween(lastText, "<isLike>", "<isLike>"));
                article = currentArticle;
                // A comment first known from the reply is shown now, after the like count
                // CommentDetailsCallback raised for the user's own like.
                if (!shown && currentComment != null) {
                    // showComment touches views, so it runs through the main-thread handler.
                    handler.post(() -> {
                        comment_like_count += ownLikesRemoved(currentComment);
                        showComment();
                    });
                }
            }

            @Override
            public void onFailure(IOException e) {
                details.onFailure(e);
            }
        });
    }

    /**
     * The like count without the user's own: 5 likes with hasLove gives 4, and 5 without gives 5.
     */
    static int ownLikesRemoved(comment comment) {
        return comment.getNumber_like() - (comment.isHasLove() ? 1 : 0);
    }

    public void showComment() {
        // Requires currentComment to be set; both callers check or set it first.
        Glide.with(this).load(currentComment.getIcon()).apply(new RequestOptions().transform(new CircleCrop())).into(binding.icon);
        binding.userName.setText(currentComment.getUserName());
        binding.time.setText(DateFormatUtils.format(currentComment.getCommentTime(), DateFormatUtils.dateFormat));
        binding.content.setText(currentComment.getContent());
        binding.numberLike.setText("赞 " + comment_like_count);
        binding.numberComment.setText("回复 " + currentComment.getNumber_comments());
    }

    public void setupRecyclerView() {
        commentAdapter = new CommentAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(commentAdapter);
    }

    /**
     * A reply row, built as articleActivity builds its comment rows.
     */
    public articleActivity.CommentItem buildSubComment(comment comment) {
        articleActivity.CommentItem item = new articleActivity.CommentItem();
        item.userName = comment.getUserName();
        item.content = comment.getContent();
        item.comment = comment;
        item.icon = comment.getIcon();
        // abs makes a time slightly in the future count the same as a past one.
        long distance = Math.abs(System.currentTimeMillis() - comment.getCommentTime());
        int hours = DateFormatUtils.hours(distance);
        int minutes = DateFormatUtils.minutes(distance);
        int seconds = DateFormatUtils.seconds(distance);
        // 86400000 ms is 24 hours; from there the full date is shown, and below it the first
        // non-zero unit, largest first.
        if (distance >= 86400000L) {
            item.timeText = DateFormatUtils.format(comment.getCommentTime(), DateFormatUtils.dateFormat);
        } else if (hours != 0) {
            item.timeText = String.format(getString(R.string.dur_hour), hours);
        } else if (minutes != 0) {
            item.timeText = String.format(getString(R.string.dur_min), minutes);
        } else if (seconds != 0) {
            item.timeText = String.format(getString(R.string.dur_second), seconds);
        } else {
            item.timeText = getString(R.string.dur_just_now);
        }
        item.countText = getString(R.string.start_like_list) + " " + comment.getNumber_like();
        return item;
    }

    /**
     * Tells the list that opened this comment its new reply and like counts: the underline popup
     * for an underline comment, the article otherwise.
     */
    public void notifyArticleActivity() {
        // Without a position there is no list to update, and without the comment there are no
        // counts to send.
        if (pos == DEFAULT_POS || currentComment == null) {
            return;
        }
        Intent intent = new Intent();
        // Action 1 and these keys are what case 1 of UnderlineReceiver reads; keep them in step.
        intent.putExtra("action", 1);
        intent.putExtra("pos", pos);
        intent.putExtra("number_comments", currentComment.getNumber_comments());
        intent.putExtra("number_like", comment_like_count);
        intent.putExtra("isLove", isLike);
        AppUtils.sendBroadcast(context, intent, currentComment.isUnderline() ? "underlineActivity" : "articleActivity");
    }

    public void back(View view) {
        finish();
    }

    /**
     * Writes a reply to the comment (DialogCallbacks adds it to the list).
     */
    public void reply(View view) {
        // There is nothing to reply to until the comment is loaded.
        if (currentComment == null) {
            return;
        }
        if (!AppPrefs.isLoggedIn()) {
            Snackbar snackbar = Snackbar.make(binding.getRoot(), R.string.please_login, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.snackbar_action_login, new ClickAction(this, 1));
            snackbar.show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("articleID", currentComment.getArticleID());
        bundle.putString("content", "");
        bundle.putString("title", currentComment.getContent());
        bundle.putBoolean("linkID", true);
        bundle.putString("linkCommentID", currentComment.getCommentID());
        bottomDialog_comment commentDialog = new bottomDialog_comment(context, bundle, new DialogCallbacks(this, 0));
        commentDialog.popupInfo = new PopupInfo();
        commentDialog.show();
    }

    /**
     * Likes the comment, or takes the like back.
     */
    public void like(View view) {
        if (currentComment == null) {
            return;
        }
        if (!AppPrefs.isLoggedIn()) {
            new ClickAction(this, 1).onClick(view);
            return;
        }
        // Toggled before sending, so the request carries the new state, e.g. "(isLove,true)" when
        // liking.
        isLike = !isLike;
        ApiClient.getInstance().post(ApiClient.commentLikeUrl, "(uid," + AppPrefs.getUid() + ")%%(commentID," + currentComment.getCommentID() + ")%%(isLove," + isLike + ")", new ReturnResultCallback());
        // The count and label change at once and are never rolled back; ReturnResultCallback only
        // logs the answer.
        comment_like_count += isLike ? 1 : -1;
        binding.numberLike.setText("赞 " + comment_like_count);
        notifyArticleActivity();
    }

    /**
     * The replies; a long press offers copy, and delete for the user's own or report for others.
     */
    public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
        /**
         * The outer activity, which DeleteCommentListener reaches through outer.activity.
         */
        public final commentDetailsActivity activity = commentDetailsActivity.this;

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_list, parent, false);
            return new CommentViewHolder(IdeaItemBinding.bind(view));
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            articleActivity.CommentItem item = subComments.get(position);
            holder.binding.userName.setText(item.userName);
            holder.binding.time.setText(item.timeText);
            holder.binding.content.setText(item.content);
            holder.binding.countText.setText(item.countText);
            Glide.with(activity).load(item.icon).apply(new RequestOptions().transform(new CircleCrop())).into(holder.binding.icon);
            holder.binding.itemLayout.setOnLongClickListener(new CommentLongClickListener(this, item, position, 0));
        }

        @Override
        public int getItemCount() {
            return subComments.size();
        }

        /**
         * Redraws every row; for a single removal DeleteCommentListener uses finer notifications.
         */
        public void notifyDataChanged() {
            notifyDataSetChanged();
        }

        public final class CommentViewHolder extends RecyclerView.ViewHolder {
            public final IdeaItemBinding binding;

            public CommentViewHolder(IdeaItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
