/*
 * Runs small UI jobs posted from callbacks and adapters. Action 0 hides the profile loading view
 * and shows the favorite dialog for a fetched article. Action 1 closes an update-check progress
 * dialog and reports that the app is already the latest version. Action 2 opens the idea sharing
 * screen after tidying the comment, and any other value opens the one-word sharing screen.
 */
package app.music;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elderex.reader.entity.article;
import com.elderex.reader.entity.idea;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.setting.settingActivity;
import com.elderex.reader.share.shareIdeasActivity;
import com.elderex.reader.share.shareOnewordActivity;
import com.elderex.reader.user.ideasActivity;

import app.underline.OnewordFragment;
import ui.FavoriteArticleDialog;

import java.util.Objects;

/**
 * Multi-purpose UI task; action picks the branch and fixes the types expected in owner and data, so a
 * mismatch throws ClassCastException.
 */
public final class ViewPostRunnable implements Runnable {
    public final int action;
    public final Object owner, data;

    public ViewPostRunnable(Object owner, Object data, int action) {
        this.action = action;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                final ArticleFetchCallback callback =
                        (ArticleFetchCallback) owner;
                final article item = (article) data;
                callback.fragment.binding.loadingView.setVisibility(View.INVISIBLE);
                FavoriteArticleDialog dialog = new FavoriteArticleDialog(item, callback.fragment.getContext());
                // The favorite dialog is shown with false as its argument.
                dialog.showFavoriteDialog(false);
                break;
            case 1:
                final settingActivity.SettingUpdateCallback updateCheckResult = (settingActivity.SettingUpdateCallback) owner;
                Objects.requireNonNull(updateCheckResult);
                final Dialog progressDialog = (ProgressDialog) data;
                progressDialog.dismiss();
                Toast.makeText(updateCheckResult.activity.context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                final com.elderex.reader.user.IdeaAdapter adapter = (com.elderex.reader.user.IdeaAdapter) owner;
                final idea ideaItem = (idea) data;
                Objects.requireNonNull(adapter);
                Intent intent;
                intent =
                        new Intent(adapter.activity.context, shareIdeasActivity.class);
                // The "划线：" label is removed from the extra info and the rest becomes the
                // comment's linked content, so "划线：some text" becomes "some text".
                String replace =
                        ideaItem.getExtra_info().replace("划线：", "");
                ideaItem.getComment().setLinkCommentContent(replace);
                replace = ideaItem.getComment().getArticleName();
                // The article name is wrapped in 《》 only when it has no opening 《 yet: "Title"
                // becomes "《Title》" and an already wrapped name is left alone. Only the opening
                // mark is checked.
                if (!replace.contains("《"))
                    ideaItem.getComment().setArticleName(new StringBuilder("《"
                                                               ).append(ideaItem.getComment().getArticleName()
                                                               ).append("》"
                                                               ).toString());
                intent.putExtra("comment", ideaItem.getComment());
                adapter.activity.startActivity(intent);
                break;
            default:
                // Default branch: owner must be a OnewordAdapter and data a oneword.
                final OnewordFragment.OnewordAdapter onewordAdapter =
                        (OnewordFragment.OnewordAdapter) owner;
                final oneword onewordItem = (oneword) data;
                Objects.requireNonNull(onewordAdapter);
                // The one-word item goes to shareOnewordActivity as the "oneword" extra, started
                // from the adapter's fragment.
                Intent shareIntent = new Intent(onewordAdapter.fragment.getContext(),
                                            shareOnewordActivity.class);
                shareIntent.putExtra("oneword", onewordItem);
                onewordAdapter.fragment.startActivity(shareIntent);
                break;
        }
    }
}
