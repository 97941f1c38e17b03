/*
 * Handles the article screen's bottom sheet menu: author page, jump to the comments, share, or
 * login for any other type. Only the jump to comments closes the sheet itself.
 */
package app.article.callbacks;

import android.content.Intent;
import android.view.View;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.share.shareArticleActivity;
import com.elderex.reader.user.loginActivity;

import screen.ScreenUtils;

public final class ArticleMenuClickHandler implements View.OnClickListener {
    // 0 author page, 1 scroll to comments, 2 share, otherwise login
    public final int type;
    public final articleActivity activity;

    public ArticleMenuClickHandler(articleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Intent intent = new Intent(activity.context, authorDetailsActivity.class);
                intent.putExtra("name", activity.article.getAuthor());
                activity.startActivity(intent);
                break;
            case 1:
                // The comments start below the header, title and content, so the target is their
                // heights added together plus 50 dp. For example, with 600, 120 and 3000 px at a
                // density of 3, that is 3720 + 150 = 3870 px.
                int height = activity.binding.header.getHeight() + activity.binding.title.getHeight() + activity.binding.content.getHeight() + ScreenUtils.dpToPx(activity.context, 50.0f);
                activity.binding.scrollview.scrollToOffset(height, 250, false);
                activity.bottomSheetDialog.dismiss();
                break;
            case 2:
                Intent shareIntent = new Intent(activity.context, shareArticleActivity.class);
                // The whole article object travels as an extra, so its class must be Serializable
                // or Parcelable for putExtra to accept it.
                shareIntent.putExtra("article", activity.article);
                activity.startActivity(shareIntent);
                break;
            default:
                activity.startActivity(new Intent(activity, loginActivity.class));
                break;
        }
    }
}
