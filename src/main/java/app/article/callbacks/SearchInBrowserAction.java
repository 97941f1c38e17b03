/*
 * Selection menu action that ends the selection and opens the in-app browse screen with a web
 * search for the selected text.
 */
package app.article.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.browse.urlBrowseActivity;

import selection.TextSelectionPopup;

public final class SearchInBrowserAction implements TextSelectionPopup.Menu.SelectionMenuListener {
    public final articleActivity activity;

    public SearchInBrowserAction(articleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.isScrollLocked = false;
        activity.isTextSelecting = false;
        activity.textSelectionPopup.clearSelection();
        activity.textSelectionPopup.hide();
        Intent intent = new Intent(activity.context, urlBrowseActivity.class);
        intent.putExtra("title", activity.selectedText);
        // Uri.encode percent-encodes the text, so spaces, ampersands or non-ASCII characters in
        // the selection stay inside the word parameter.
        intent.putExtra("url", "https://m.baidu.com/s?from=1012852q&word=" + Uri.encode(activity.selectedText) + "&usugsid=-&sa=is_br_1&sugid=21454658720621");
        activity.context.startActivity(intent);
        // The open animation applies to the new screen; passing 0 gives the current screen no exit
        // animation.
        activity.context.overridePendingTransition(R.anim.activity_open_collection, 0);
    }
}
