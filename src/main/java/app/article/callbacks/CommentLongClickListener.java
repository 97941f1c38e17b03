/*
 * Builds and shows a bottom choice menu when a list item is long-pressed, with kind selecting the
 * list: 0 is a comment on the comment-details page, and any other kind is a oneword entry. Each
 * menu item is identified only by its title text. The same title strings are handed to
 * ItemActionCallback so it can match the chosen text back to an action.
 */
package app.article.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.reader.R;
import com.elderex.reader.article.commentDetailsActivity;
import com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog;
import com.elderex.reader.entity.oneword;

import java.util.ArrayList;

import model.ChooseItem;

import com.lxj.xpopup.core.PopupInfo;
import app.underline.OnewordFragment;
import app.user.handlers.AppPrefs;

public final class CommentLongClickListener implements View.OnLongClickListener {

    public final RecyclerView.Adapter holder;
    public final Object data;
    public final int position;
    public final int kind;

    /**
     * holder and data must be the adapter and item types that the kind's branch casts to, or
     * onLongClick throws ClassCastException.
     */
    public CommentLongClickListener(final RecyclerView.Adapter holder, final Object data, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {

            case 0:
                commentDetailsActivity.CommentAdapter adapter = (commentDetailsActivity.CommentAdapter) holder;
                com.elderex.reader.article.articleActivity.CommentItem commentItem = (com.elderex.reader.article.articleActivity.CommentItem) data;

                ArrayList<ChooseItem> menuItems = new ArrayList<>();
                String titleCopy = adapter.activity.getResources().getString(R.string.title_copy_comment);
                String titleDelete = adapter.activity.getResources().getString(R.string.title_delete_comment);
                String titleReport = adapter.activity.getResources().getString(R.string.title_report_comment);

                ChooseItem copyItem = new ChooseItem();
                copyItem.title = titleCopy;
                menuItems.add(copyItem);

                ChooseItem actionItem;
                String uid = AppPrefs.getUid();
                // The second entry depends on ownership: a comment whose uid matches the current
                // uid gets Delete, otherwise Report, so this menu always has exactly two items.
                if (commentItem.comment.getUid().equals(uid)) {
                    actionItem = new ChooseItem();
                    actionItem.title = titleDelete;
                } else {
                    actionItem = new ChooseItem();
                    actionItem.title = titleReport;
                }

                menuItems.add(actionItem);

                // Both the delete and report titles are passed, so the callback can tell which of
                // the two was picked; mode 0 selects comment handling.
                BasePopupView popupView = new bottomItemChooseDialog(adapter.activity.context, new ItemActionCallback(adapter, titleCopy, commentItem, titleDelete, position, titleReport, 0), menuItems);
                popupView.popupInfo = new PopupInfo();
                popupView.show();
                return true;

            // Case 1 and every unlisted kind share this branch.
            case 1:
            default:

                OnewordFragment.OnewordAdapter onewordAdapter = (OnewordFragment.OnewordAdapter) holder;
                oneword entry = (oneword) data;

                // Oneword entries always get the same three items, copy, share and cancel, with no
                // ownership check.
                ArrayList<ChooseItem> menu = new ArrayList<>();
                String titleCancel = onewordAdapter.fragment.getResources().getString(R.string.cancel_oneword);
                String titleShare = onewordAdapter.fragment.getResources().getString(R.string.title_share);
                String onewordCopyTitle = onewordAdapter.fragment.getResources().getString(R.string.title_copy);

                ChooseItem item_copy = new ChooseItem();
                item_copy.title = onewordCopyTitle;
                menu.add(item_copy);
                ChooseItem item_share = new ChooseItem();
                item_share.title = titleShare;
                menu.add(item_share);
                ChooseItem item_cancel = new ChooseItem();
                item_cancel.title = titleCancel;
                menu.add(item_cancel);
                // The cancel title takes the slot that holds the delete title in the comment
                // branch, and the share title takes the report slot; mode 2 selects oneword
                // handling.
                BasePopupView onewordPopup = new bottomItemChooseDialog(onewordAdapter.fragment.getActivity(), new ItemActionCallback(onewordAdapter, onewordCopyTitle, entry, titleCancel, position, titleShare, 2), menu);
                onewordAdapter.fragment.getActivity();
                onewordPopup.popupInfo = new PopupInfo();
                onewordPopup.show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
        }
    }
}
