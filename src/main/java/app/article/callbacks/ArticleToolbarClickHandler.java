/*
 * Handles toolbar and sheet buttons of the article screen: refreshing comments, sharing the
 * article, or opening login for any other type.
 */
package app.article.callbacks;

import android.content.Intent;
import android.view.View;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.share.shareArticleActivity;
import com.elderex.reader.user.loginActivity;

public final class ArticleToolbarClickHandler implements View.OnClickListener {
    // 0 refreshes comments, 1 shares, 2 closes the sheet and refreshes, otherwise login
    public final int type;
    public final articleActivity activity;

    public ArticleToolbarClickHandler(articleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Passes true, as type 2 also does; CommentSubmitListener.clearAll is the caller
                // shown here that passes false.
                activity.refreshComments(true);
                break;
            case 1:
                Intent intent = new Intent(activity.context, shareArticleActivity.class);
                // The share screen gets the whole article under "article", the same way the menu's
                // share entry sends it.
                intent.putExtra("article", activity.article);
                activity.startActivity(intent);
                break;
            case 2:
                // The sheet is dismissed before the refresh starts.
                activity.bottomSheetDialog.dismiss();
                activity.refreshComments(true);
                break;
            default:
                activity.startActivity(new Intent(activity, loginActivity.class));
                break;
        }
    }
}
