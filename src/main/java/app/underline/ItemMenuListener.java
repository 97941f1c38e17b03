/*
 * Carries out the action picked from one underline's bottom menu. Copy puts the text on the
 * clipboard and shows a toast. Delete opens a confirmation dialog backed by DeleteConfirmCallback.
 * Share posts a PairTask to the fragment's handler. The labels arrive through the constructor, so
 * matching follows whatever strings the caller passes in.
 */
package app.underline;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.elderex.reader.R;
import com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog;
import com.elderex.reader.user.myPicker.item;

import app.article.callbacks.DialogClickListener;
import app.article.callbacks.PairTask;

import ui.ConfirmClickListener;

import utils.AppUtils;

/**
 * Handles the long-press menu for one underline. The chosen label is matched against copy, delete
 * and share, in that order.
 */
public final class ItemMenuListener implements com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog.ItemChooseCallback {
    public final UnderlineFragment.UnderlineAdapter adapter;
    public final String copyLabel;
    public final item item;
    public final String deleteLabel;
    public final int position;
    public final String shareLabel;

    public ItemMenuListener(UnderlineFragment.UnderlineAdapter adapter, String copyLabel, item item, String deleteLabel, int position, String shareLabel) {
        this.adapter = adapter;
        this.copyLabel = copyLabel;
        this.item = item;
        this.deleteLabel = deleteLabel;
        this.position = position;
        this.shareLabel = shareLabel;
    }

    @Override
    public final void onItemChosen(String chooseItem) {
        UnderlineFragment fragment = adapter.getFragment();
        // Each label is checked with equals in turn, so if two labels were equal the earlier
        // branch wins, and a label that matches none does nothing.
        if (chooseItem.equals(copyLabel)) {
            // 将文本复制到剪贴板
            ClipboardManager cm = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is the article name and the clip text is the underline content.
            ClipData mClipData = ClipData.newPlainText(item.getArticleName(), item.getContent());
            cm.setPrimaryClip(mClipData); // 将ClipData内容放到系统剪贴板里。
            AppUtils.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.text_copy_success));
        } else if (chooseItem.equals(deleteLabel)) {
            FragmentActivity activity = fragment.getActivity();
            String title = fragment.getResources().getString(R.string.tips);
            String message = fragment.getResources().getString(R.string.ask_delete_underline);
            String confirmText = fragment.getString(R.string.title_confirm);
            String cancelText = fragment.getResources().getString(R.string.title_cancel);
            // The callback keeps the adapter, position and item so that the deletion can run later
            // from the dialog buttons.
            DeleteConfirmCallback callback = new DeleteConfirmCallback(adapter, position, item);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            // A button is added only when its text is non-empty. show sits inside the cancel
            // check, so the dialog appears only when the cancel text is non-empty.
            if (!confirmText.isEmpty()) {
                builder.setPositiveButton(confirmText, new DialogClickListener(callback, 1));
            }
            if (!cancelText.isEmpty()) {
                builder.setNegativeButton(cancelText, new ConfirmClickListener(callback));
                builder.show();
            }
        } else if (chooseItem.equals(shareLabel)) {
            // Delayed 200 ms, presumably to let the bottom menu close before sharing.
            fragment.handler.postDelayed(new PairTask(adapter, item, 5), 200L);
        }
    }
}
