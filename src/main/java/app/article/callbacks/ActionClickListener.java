/*
 * Handles two unrelated clicks, chosen by kind: kind 0 toggles the like on an open article, and
 * any other kind opens an article from the author page's list. What target and payload hold
 * depends on kind, so the constructor arguments must match the casts in onClick.
 */
package app.article.callbacks;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;

import java.util.Objects;

import databinding.BottomSheetArticleBinding;
import app.user.handlers.AppPrefs;

/**
 * 文章详情页点赞按钮及作者页文章列表项的点击监听器。
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    public final int kind;

    /**
     * The argument order differs from the field order: row becomes target and holder becomes
     * payload.
     */
    public ActionClickListener(final Object row, final Object holder, int kind) {
        this.kind = kind;
        this.target = row;
        this.payload = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {

            case 0:
                articleActivity activity = (articleActivity) this.target;
                BottomSheetArticleBinding holder = (BottomSheetArticleBinding) this.payload;
                Objects.requireNonNull(activity);

                // A logged-out user gets no local change; the sheet closes and a Snackbar offers a
                // login action, handled by ArticleToolbarClickHandler in mode 3.
                if (!AppPrefs.isLoggedIn()) {
                    // 未登录，关闭弹窗并提示登录
                    activity.bottomSheetDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(activity.binding.navigationBar, R.string.please_login, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.snackbar_action_login, new ArticleToolbarClickHandler(activity, 3));
                    snackbar.show();
                    return;
                }

                // 切换点赞状态
                if (activity.isLiked) {
                    // The count is adjusted before the flag flips because this branch reads the
                    // old state; for example, a liked article with 12 likes drops to 11 and
                    // isLiked turns false.
                    activity.article.setNumber_like(activity.article.getNumber_like() - 1);
                } else {
                    activity.article.setNumber_like(activity.article.getNumber_like() + 1);
                }
                activity.isLiked = !activity.isLiked;
                activity.updateFavoriteButton();
                // likeArticle receives the new state, since it runs after the flip.
                activity.likeArticle(activity.isLiked);
                activity.updateLikeButton(holder);
                return;

            default:
                authorDetailsActivity.ArticleAdapter articleAdapter = (authorDetailsActivity.ArticleAdapter) this.target;
                authorDetailsActivity.Article articleItem = (authorDetailsActivity.Article) this.payload;
                Objects.requireNonNull(articleAdapter);
                // Opens the article with network loading on and the tab layout off, keyed by the
                // list item's id.
                Intent articleIntent = new Intent(articleAdapter.activity.context, articleActivity.class);
                articleIntent.putExtra("loadFromNet", true);
                articleIntent.putExtra("isShowTabLayout", false);
                articleIntent.putExtra("articleID", articleItem.id);
                articleAdapter.activity.startActivity(articleIntent);
        }
    }
}
