/*
 * Click listener for FavoriteArticleDialog buttons, selected by action code. Code 0 opens
 * articleActivity for the dialog's article, and any other code dismisses the dialog.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.elderex.reader.article.articleActivity;

public final class FavoriteArticleClickListener implements View.OnClickListener {
    public final int action;
    public final FavoriteArticleDialog owner;

    public FavoriteArticleClickListener(FavoriteArticleDialog favoriteArticleDialog, int action) {
        this.action = action;
        this.owner = favoriteArticleDialog;
    }

    public void onClick(View view) {
        switch (action) {
            case 0: {
                // Passes loadFromNet true, isShowTabLayout false and the article ID as extras;
                // this dialog itself stays open.
                Intent intent = new Intent(this.owner.context, articleActivity.class);
                intent.putExtra("loadFromNet", true);
                intent.putExtra("isShowTabLayout", false);
                intent.putExtra("articleID", this.owner.article.getArticleID());
                this.owner.context.startActivity(intent);
                return;
            }
            default:
                this.owner.dialog.dismiss();
                return;
        }
    }
}
