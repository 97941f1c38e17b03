package app.article.callbacks;

import android.content.Intent;
import android.view.View;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.share.shareArticleActivity;
import com.elderex.reader.user.loginActivity;

import screen.ScreenUtils;

/**
 * Menu click listener; one class serves several items, chosen by type.
 */
public final class ArticleMenuClickHandler implements View.OnClickListener {
    // 0 author page, 1 scroll to comments, 2 share, otherwise login
    public final int type;
    public final articleActivity activity;

    public ArticleMenuClickHandler(articleActivity articleactivity, int i) {
        this.type = i;
        this.activity = articleactivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        articleActivity articleactivity = this.activity;
        switch (i) {
            case 0:
                Intent intent = new Intent(articleactivity.context, authorDetailsActivity.class);
                intent.putExtra("name", articleactivity.article.getAuthor());
                articleactivity.startActivity(intent);
                break;
            case 1:
                // The comments start below header, title and text plus 50dp; for example 400 + 120
                // + 3000 + 150 px gives 3670.
                int height = articleactivity.binding.header.getHeight() + articleactivity.binding.title.getHeight() + articleactivity.binding.content.getHeight() + ScreenUtils.dpToPx(articleactivity.context, 50.0f);
                // Scrolls with a 250 duration, then closes the sheet.
                articleactivity.binding.scrollview.scrollToOffset(height, 250, false);
                articleactivity.bottomSheetDialog.dismiss();
                break;
            case 2:
                Intent intent2 = new Intent(articleactivity.context, shareArticleActivity.class);
                intent2.putExtra("article", articleactivity.article);
                articleactivity.startActivity(intent2);
                break;
            // Types 3 and up open the login screen; login snackbars elsewhere use this.
            default:
                articleactivity.startActivity(new Intent(articleactivity, loginActivity.class));
                break;
        }
    }
}
