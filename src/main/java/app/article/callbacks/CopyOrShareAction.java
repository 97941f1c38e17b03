/*
 * Selection menu action that copies the selected text to the clipboard (type 0) or shares it as a
 * oneword card (any other type). Both branches first end the selection in the activity and the
 * popup, then use activity.selectedText, which onTextSelected stored.
 */
package app.article.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.share.shareOnewordActivity;

import selection.TextSelectionPopup;
import utils.AppUtils;

public final class CopyOrShareAction implements TextSelectionPopup.Menu.SelectionMenuListener {
    // 0 copies the selected text, otherwise shares it
    public final int type;
    public final articleActivity activity;

    public CopyOrShareAction(articleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        switch (type) {
            case 0:
                activity.isScrollLocked = false;
                activity.isTextSelecting = false;
                activity.textSelectionPopup.clearSelection();
                activity.textSelectionPopup.hide();
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("标题", activity.selectedText));
                // A toast with the copy-success string confirms the copy.
                AppUtils.showToast(activity.context, activity.getResources().getString(R.string.text_copy_success));
                break;
            default:
                activity.isScrollLocked = false;
                activity.isTextSelecting = false;
                activity.textSelectionPopup.clearSelection();
                activity.textSelectionPopup.hide();
                // The article title is wrapped in 《 and 》 and the selected text becomes the quote;
                // the other arguments are empty strings and 0L.
                oneword shareOneword = new oneword("《" + activity.article.getTitle() + "》", "", activity.selectedText, "", 0L);
                Intent intent = new Intent(activity.context, shareOnewordActivity.class);
                intent.putExtra("oneword", shareOneword);
                activity.startActivity(intent);
                break;
        }
    }
}
