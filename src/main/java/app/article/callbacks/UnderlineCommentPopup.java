package app.article.callbacks;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.dialog.bottomDialog_comment;

/**
 * The comment sheet of a selected range: its unsent text is kept as the draft, as for the article's.
 */
public final class UnderlineCommentPopup extends ArticleCommentPopup {
    /**
     * Adds no behaviour; onDismiss writes to the same lastText as the article's sheet.
     */
    public UnderlineCommentPopup(articleActivity activity, bottomDialog_comment dialog) {
        super(activity, dialog);
    }
}
