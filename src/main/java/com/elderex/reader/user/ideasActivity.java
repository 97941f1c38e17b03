package com.elderex.reader.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.reader.R;
import com.elderex.reader.entity.idea;

import app.article.callbacks.UiTask;
import app.ui.binding.ListScreenBinding;
import app.user.handlers.AppPrefs;
import app.user.handlers.IdeasScrollListener;
import app.user.handlers.IdeasSpanSizeLookup;
import base.BaseActivity;
import common.HandlerTask;
import helpers.ActivityHelper;
import http.HttpResponse;
import network.ApiClient;
import theme.ThemeAttrs;
import ui.IdeasResetCallback;
import ui.WaitingDialogHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The user's own ideas (comments, replies and underline notes), newest first, page by page, with a
 * heading row per day (CommentParser). A row opens its article or comment, a long press copies,
 * shares or deletes it.
 */
public class ideasActivity extends BaseActivity {
    public ListScreenBinding binding;
    public final Handler handler = new Handler();
    // Opens an idea's article or comment and hands the result to the row (IdeasResultCallback).
    public final ActivityHelper refreshHelper = new ActivityHelper(this);
    // Shows "loading" while the next page is requested (IdeasScrollListener).
    public final WaitingDialogHelper dialogHelper = new WaitingDialogHelper();
    public final ArrayList<idea> ideas = new ArrayList<>();
    // The days that already have a heading row (CommentParser).
    public final HashMap<String, Integer> headingDays = new HashMap<>();
    // The days that still have ideas after a removal (IdeaRemover).
    public final HashMap<String, Integer> daysWithIdeas = new HashMap<>();
    public IdeaAdapter adapter;
    public int page = 0;
    public boolean hasMore = true;
    // Set by IdeaRemover when a removal also took a day heading, so the whole list is redrawn.
    public boolean headingRemoved = false;
    public String yearSuffix = "";
    public String responseText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.bind(getLayoutInflater().inflate(R.layout.activity_ideas, null, false));
        setContentView(binding.getRoot());
        // Dates of this year are shown without it.
        yearSuffix = Calendar.getInstance().get(Calendar.YEAR) + "年";
        adapter = new IdeaAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setSpanSizeLookup(new IdeasSpanSizeLookup(this));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new IdeasScrollListener(this));
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new IdeasResetCallback(this));
        binding.header.setColorSchemeColors(ThemeAttrs.getColor(context, R.attr.colorPrimary, Color.WHITE));
        loadIdeas();
    }

    /**
     * Requests the current page of the user's ideas: "(uid,U)%%(page,n)". "empty" means none at
     * all, a leading "endList" marks the last page.
     */
    public void loadIdeas() {
        if (page == 0) {
            // A reload starts from the list IdeasResetCallback emptied.
            adapter.notifyDataSetChanged();
        }
        // With uid 7 and page 2 the body is "(uid,7)%%(page,2)".
        ApiClient.getInstance().post(ApiClient.COMMENT_MINE_URL, "(uid," + AppPrefs.getUid() + ")%%(page," + page + ")", new CommentsCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                responseText = response.body.string();
                // The loading dialog closes on every reply, before the reply is even looked at.
                handler.post(ideasActivity.this::dismissLoading);
                // "empty" must be the whole body, and it is checked before "endList" is stripped.
                if ("empty".equals(responseText)) {
                    hasMore = false;
                    handler.post(new UiTask(ideasActivity.this, 15));
                    return;
                }
                // "endList[...]" gives hasMore false and leaves "[...]" to parse. Any other start
                // means more pages follow.
                hasMore = !responseText.startsWith("endList");
                responseText = responseText.replace("endList", "");
                // A reply without "commentID" holds no idea and counts as a failed load. Pages
                // already shown stay.
                if (responseText.contains("commentID")) {
                    new CommentParser(this).start();
                } else {
                    // ideas is read on the handler's thread, where the list is changed.
                    handler.post(() -> HandlerTask.showFailure(binding.getRoot(), ideas.isEmpty()));
                }
            }

            @Override
            public void onFailure(IOException e) {
                handler.post(() -> {
                    dismissLoading();
                    HandlerTask.showFailure(binding.getRoot(), ideas.isEmpty());
                });
            }
        });
    }

    public void dismissLoading() {
        // Either dialog may never have been created, so each one is checked for null before it is
        // dismissed.
        if (dialogHelper.dialog != null && dialogHelper.dialog.isShowing()) {
            dialogHelper.dialog.dismiss();
        }
        if (dialogHelper.progressDialog != null && dialogHelper.progressDialog.isShowing()) {
            dialogHelper.progressDialog.dismiss();
        }
    }

    /**
     * Takes the idea at position out of the list (deleted here, or in the screen it opened);
     * IdeaRemover then drops a day heading left without ideas and redraws.
     */
    public static void removeIdea(ideasActivity activity, int position) {
        // position indexes ideas directly, heading rows included. An index outside the list throws
        // IndexOutOfBoundsException.
        activity.ideas.remove(position);
        // Both fields are reset before IdeaRemover starts, because it fills them in again for this
        // removal.
        activity.daysWithIdeas.clear();
        activity.headingRemoved = false;
        new IdeaRemover(activity, position).start();
    }

    public void back(View view) {
        finish();
    }

    /**
     * The callback of loadIdeas; CommentParser reaches this screen through activity.
     */
    public abstract class CommentsCallback implements ApiClient.HttpCallback {
        /**
         * Gives code outside this class a way back to the screen from the callback.
         */
        public final ideasActivity activity = ideasActivity.this;
    }
}
