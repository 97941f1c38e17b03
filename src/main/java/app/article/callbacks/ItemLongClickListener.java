/*
 * Shows a bottom choice menu when an item is long-pressed in one of two lists, chosen by kind: 0
 * is a comment (idea) on the article page, and any other kind is an underline entry. Menu items
 * are told apart by title alone. The titles are also handed to the selection listener,
 * MenuItemSelectListener for comments and ItemMenuListener for underlines, so it can map the
 * chosen text back to an action.
 */
package app.article.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;
import com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog;
import com.elderex.reader.user.myPicker.item;

import java.util.ArrayList;

import model.ChooseItem;

import com.lxj.xpopup.core.PopupInfo;
import app.underline.ItemMenuListener;
import app.underline.UnderlineFragment;
import app.user.handlers.AppPrefs;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final RecyclerView.Adapter holder;
    public final Object data;
    public final int position;
    public final int kind;

    /**
     * The adapter and data types must match the casts in the kind's branch.
     */
    public ItemLongClickListener(final RecyclerView.Adapter holder, final Object data, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {

            case 0:
                articleActivity.CommentAdapter adapter = (articleActivity.CommentAdapter) holder;
                articleActivity.CommentItem commentItem = (articleActivity.CommentItem) data;

                // Copy and share always come first; a cancel entry is added third only when the
                // comment's uid equals the logged-in uid, so other users' comments get two items.
                ArrayList<ChooseItem> menu = new ArrayList<>();
                String titleCancel = adapter.activity.getResources().getString(R.string.cancel_ideas);
                String titleShare = adapter.activity.getResources().getString(R.string.title_share);
                String titleCopy = adapter.activity.getResources().getString(R.string.title_copy);
                ChooseItem item_copy = new ChooseItem();
                item_copy.title = titleCopy;
                menu.add(item_copy);
                ChooseItem item_share = new ChooseItem();
                item_share.title = titleShare;
                menu.add(item_share);
                String uid = AppPrefs.getUid();
                if (commentItem.comment.getUid().equals(uid)) {
                    ChooseItem item_cancel = new ChooseItem();
                    item_cancel.title = titleCancel;
                    menu.add(item_cancel);
                }
                // titleCancel is passed in the deleteLabel slot, so choosing the cancel entry runs
                // the delete-with-confirmation path of MenuItemSelectListener; without that entry
                // the delete path cannot be reached.
                BasePopupView popupView = new bottomItemChooseDialog(adapter.activity.context, new MenuItemSelectListener(adapter, titleCopy, commentItem, titleCancel, position, titleShare), menu);
                popupView.popupInfo = new PopupInfo();
                popupView.show();

                return true;

            // Case 1 and every other kind use the underline branch.
            case 1:
            default:

                UnderlineFragment.UnderlineAdapter underlineAdapter = (UnderlineFragment.UnderlineAdapter) holder;
                item item = (item) data;

                // Underline entries always get copy, share and cancel, with no ownership check.
                ArrayList<ChooseItem> underlineMenu = new ArrayList<>();
                String underlineCancelTitle = underlineAdapter.fragment.getResources().getString(R.string.cancel_underline);
                String underlineShareTitle = underlineAdapter.fragment.getResources().getString(R.string.title_share);
                String underlineCopyTitle = underlineAdapter.fragment.getResources().getString(R.string.title_copy);
                ChooseItem underlineCopyItem = new ChooseItem();
                underlineCopyItem.title = underlineCopyTitle;
                underlineMenu.add(underlineCopyItem);
                ChooseItem underlineShareItem = new ChooseItem();
                underlineShareItem.title = underlineShareTitle;
                underlineMenu.add(underlineShareItem);
                ChooseItem underlineCancelItem = new ChooseItem();
                underlineCancelItem.title = underlineCancelTitle;
                underlineMenu.add(underlineCancelItem);
                // ItemMenuListener takes the titles in the same order as MenuItemSelectListener:
                // copy, then cancel, then share after the position.
                BasePopupView underlinePopup = new bottomItemChooseDialog(underlineAdapter.fragment.getActivity(), new ItemMenuListener(underlineAdapter, underlineCopyTitle, item, underlineCancelTitle, position, underlineShareTitle), underlineMenu);
                underlineAdapter.fragment.getActivity();
                underlinePopup.popupInfo = new PopupInfo();
                underlinePopup.show();
                // Returning true consumes the long press.
                return true;
        }
    }
}
