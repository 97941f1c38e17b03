package app.article.callbacks;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.dialog.bottomDialog_comment;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Keeps the unsent text of the article's comment sheet as the activity's draft (lastText) when the
 * sheet closes, so the next sheet opens with it; a sent comment clears it (ArticleDelayedTask 1).
 */
public class ArticleCommentPopup implements XPopupCallback {
    public final articleActivity activity;
    public final bottomDialog_comment dialog;

    public ArticleCommentPopup(articleActivity activity, bottomDialog_comment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        // Without a binding, the earlier draft is kept.
        if (this.dialog.binding != null) {
            // An emptied field also replaces the draft, with an empty string.
            this.activity.lastText = this.dialog.binding.content.getText().toString();
        }
    }
}
