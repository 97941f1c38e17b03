package app.article.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.share.shareOnewordActivity;

import selection.TextSelectionPopup;
import utils.AppUtils;

/**
 * Selection menu action that copies or shares the selected text.
 */
public final class CopyOrShareAction implements TextSelectionPopup.Menu.SelectionMenuListener {
    // 0 copies the selected text, otherwise shares it
    public final int type;
    public final articleActivity activity;

    public CopyOrShareAction(articleActivity articleactivity, int i) {
        this.type = i;
        this.activity = articleactivity;
    }

    @Override
    public final void onAction() {
        int i = this.type;
        articleActivity articleactivity = this.activity;
        switch (i) {
            case 0:
                // Both branches first unlock scrolling and drop the selection, so the popup is
                // gone before the clipboard or share screen.
                articleactivity.isScrollLocked = false;
                articleactivity.isTextSelecting = false;
                articleactivity.textSelectionPopup.clearSelection();
                articleactivity.textSelectionPopup.hide();
                ((ClipboardManager) articleactivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("标题", articleactivity.selectedText));
                AppUtils.showToast(articleactivity.context, articleactivity.getResources().getString(R.string.text_copy_success));
                break;
            default:
                articleactivity.isScrollLocked = false;
                articleactivity.isTextSelecting = false;
                articleactivity.textSelectionPopup.clearSelection();
                articleactivity.textSelectionPopup.hide();
                // The title goes in book-title brackets and the selected text is the quote; the
                // empty fields and 0 are passed as they stand.
                oneword shareOneword = new oneword("《" + articleactivity.article.getTitle() + "》", "", articleactivity.selectedText, "", 0L);
                Intent intent = new Intent(articleactivity.context, shareOnewordActivity.class);
                intent.putExtra("oneword", shareOneword);
                articleactivity.startActivity(intent);
                break;
        }
    }
}
