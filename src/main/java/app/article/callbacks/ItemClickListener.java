/*
 * Handles a click on a row in one of two lists, chosen by type. Type 0 toggles the like on an
 * underline-screen comment. Any other value acts on an app entry in the apps list, according to
 * the text on its action button. The like branch posts the new state to the server first, then
 * updates the local comment, count label and icon without waiting for the reply. The app branch
 * opens a store page, a web page or the installed app.
 */
package app.article.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;
import com.elderex.reader.article.ReturnResultCallback;
import com.elderex.reader.article.underlineActivity;
import com.elderex.reader.us.appsActivity;
import app.user.handlers.AppPrefs;
import market.MarketUtils;
import network.ApiClient;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object holder;
    public final Object item;

    public ItemClickListener(RecyclerView.Adapter adapter, Object holder, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }


    @Override
    public final void onClick(View v) {
        switch (this.type) {
            default: {
                appsActivity.AppsAdapter appsAdapter = (appsActivity.AppsAdapter) this.adapter;
                appsActivity.AppsAdapter.AppViewHolder appViewHolder = (appsActivity.AppsAdapter.AppViewHolder) this.holder;
                appsActivity.AppInfo appInfo = (appsActivity.AppInfo) this.item;
                Objects.requireNonNull(appsAdapter);
                // The button label picks the action: 下载 (download) gives 0, 好评 (rate) gives 1, 打开
                // (open) gives 2; any other label gives -1 and the click does nothing.
                String text = appViewHolder.binding.actionButton.getText().toString();
                Objects.requireNonNull(text);
                int action;
                switch (text) {
                    case "下载":
                        action = 0;
                        break;
                    case "好评":
                        action = 1;
                        break;
                    case "打开":
                        action = 2;
                        break;
                    default:
                        action = -1;
                        break;
                }
                if (action != 0) {
                    if (action != 1) {
                        // Open looks up the launch intent for packetName; a null result means no
                        // launchable app, so a not-installed toast is shown instead.
                        if (action == 2) {
                            PackageManager packageManager = appsAdapter.activity.getPackageManager();
                            new Intent();
                            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(appInfo.packetName);
                            if (launchIntentForPackage == null) {
                                Toast.makeText(appsAdapter.activity, "该应用未安装！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            appsAdapter.activity.startActivity(launchIntentForPackage);
                            return;
                        }
                        return;
                    }
                    // Rate opens the store page for the package.
                    MarketUtils.openMarket(appsAdapter.activity, appInfo.packetName);
                    return;
                } else if (appInfo.isAppstore) {
                    MarketUtils.openMarket(appsAdapter.activity, appInfo.packetName);
                    return;
                } else {
                    appsAdapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.url)));
                    return;
                }
            }
            case 0: {
                underlineActivity.CommentAdapter commentAdapter = (underlineActivity.CommentAdapter) this.adapter;
                // For type 0 the holder argument carries the CommentWrapper and item carries the
                // view holder.
                CommentWrapper commentWrapper = (CommentWrapper) this.holder;
                underlineActivity.CommentAdapter.CommentViewHolder commentViewHolder = (underlineActivity.CommentAdapter.CommentViewHolder) item;
                Objects.requireNonNull(commentAdapter);
                // The payload sends the toggled state, for example
                // "(uid,<uid>)%%(commentID,<id>)%%(isLove,true)" when the comment was not yet
                // liked. It is built before setHasLove flips the local flag.
                StringBuilder sb = new StringBuilder();
                sb.append("(uid,");
                sb.append(AppPrefs.getUid());
                sb.append(")%%(commentID,");
                sb.append(commentWrapper.comment.getCommentID());
                sb.append(")%%(isLove,");
                sb.append(!commentWrapper.comment.isHasLove());
                sb.append(")");
                ApiClient.getInstance().post(ApiClient.commentLikeUrl, sb.toString(), new ReturnResultCallback());
                // The local state flips without waiting for the server reply: not liked with 4
                // likes becomes liked with 5, and the reverse takes 5 back to 4.
                commentWrapper.comment.setHasLove(!commentWrapper.comment.isHasLove());
                if (commentWrapper.comment.isHasLove()) {
                    commentWrapper.comment.setNumber_like(commentWrapper.comment.getNumber_like() + 1);
                } else {
                    commentWrapper.comment.setNumber_like(commentWrapper.comment.getNumber_like() - 1);
                }
                // A count of zero shows an empty label instead of "0".
                if (commentWrapper.comment.getNumber_like() == 0) {
                    commentViewHolder.binding.likeCount.setText("");
                } else {
                    commentViewHolder.binding.likeCount.setText(String.valueOf(commentWrapper.comment.getNumber_like()));
                }
                if (commentWrapper.comment.isHasLove()) {
                    commentViewHolder.binding.likeIcon.setImageResource(R.drawable.ic_button_like_white);
                    return;
                } else {
                    commentViewHolder.binding.likeIcon.setImageResource(R.drawable.ic_button_pop_dislike);
                    return;
                }
            }
        }
    }
}
