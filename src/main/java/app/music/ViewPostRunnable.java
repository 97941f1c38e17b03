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
 * Multi-purpose UI task; i picks the branch and fixes the types expected in obj1 and obj2, so a
 * mismatch throws ClassCastException.
 */
public final class ViewPostRunnable implements Runnable {
    public final int i;
    public final Object obj1, obj2;

    public ViewPostRunnable(Object obj1, Object obj2, int i) {
        this.i = i;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    @Override
    public final void run() {
        switch (i) {
            case 0:
                final ArticleFetchCallback callback =
                        (ArticleFetchCallback) obj1;
                final article item = (article) obj2;
                // Hides the loading indicator before showing the favourite dialog for the fetched
                // article.
                callback.fragment.binding.loadingView.setVisibility(View.INVISIBLE);
                FavoriteArticleDialog dialog = new FavoriteArticleDialog(item, callback.fragment.getContext());
                dialog.showFavoriteDialog(false);
                break;
            case 1:
                final settingActivity.UpdateCheckCallback updateCheckResult = (settingActivity.UpdateCheckCallback) obj1;
                Objects.requireNonNull(updateCheckResult);
                final Dialog progressDialog = (ProgressDialog) obj2;
                progressDialog.dismiss();
                Toast.makeText(updateCheckResult.activity.context, "当前已是最新版本", 0).show();
                break;
            case 2:
                final com.elderex.reader.user.IdeaAdapter adapter = (com.elderex.reader.user.IdeaAdapter) obj1;
                final idea ideaItem = (idea) obj2;
                Objects.requireNonNull(adapter);
                Intent intent;
                intent =
                        new Intent(adapter.activity.context, shareIdeasActivity.class);
                // Strips the "划线：" prefix so only the quoted text is set as the linked comment.
                String replace =
                        ideaItem.getExtra_info().replace("划线：", "");
                ideaItem.getComment().setLinkCommentContent(replace);
                replace = ideaItem.getComment().getArticleName();
                // Wraps the title in book-title marks unless it already has one; for example 围城
                // becomes 《围城》.
                if (!replace.contains("《"))
                    ideaItem.getComment().setArticleName(new StringBuilder("《"
                                                               ).append(ideaItem.getComment().getArticleName()
                                                               ).append("》"
                                                               ).toString());
                intent.putExtra("comment", ideaItem.getComment());
                adapter.activity.startActivity(intent);
                break;
            default:
                // Default branch: obj1 must be a OnewordAdapter and obj2 a oneword.
                final OnewordFragment.OnewordAdapter onewordAdapter =
                        (OnewordFragment.OnewordAdapter) obj1;
                final oneword onewordItem = (oneword) obj2;
                Objects.requireNonNull(onewordAdapter);
                Intent intent1 = new Intent(onewordAdapter.fragment.getContext(),
                                            shareOnewordActivity.class);
                intent1.putExtra("oneword", onewordItem);
                onewordAdapter.fragment.startActivity(intent1);
                break;
        }
    }
}
