/*
 * Long-press handler for an idea row. It builds three ChooseItem entries whose titles come from
 * string resources, and shows them in a bottomItemChooseDialog. An ItemActionCallback receives the
 * choice, holding the adapter, the idea, the row position and the same three title strings.
 */
package app.user.handlers;

import android.view.View;

import app.article.callbacks.ItemActionCallback;
import model.ChooseItem;

import com.lxj.xpopup.core.PopupInfo;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.reader.R;
import com.elderex.reader.dialog.bottomDialog.bottomItemChooseDialog;
import com.elderex.reader.entity.idea;
import com.elderex.reader.user.ideasActivity;

import java.util.ArrayList;

// Shows the copy / share / cancel-ideas bottom sheet for an idea.
public final class IdeasLongClickListener implements View.OnLongClickListener {

    public final com.elderex.reader.user.IdeaAdapter adapter;
    public final idea idea;
    public final int position;

    public IdeasLongClickListener(com.elderex.reader.user.IdeaAdapter adapter, idea idea, int position) {
        this.adapter = adapter;
        this.idea = idea;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        //显示对话框
        ArrayList<ChooseItem> items = new ArrayList<>();
        String cancelText = adapter.activity.getResources().getString(R.string.cancel_ideas);
        String shareText = adapter.activity.getResources().getString(R.string.title_share);
        String copyText = adapter.activity.getResources().getString(R.string.title_copy);
        ChooseItem copyItem = new ChooseItem();
        copyItem.title = copyText;
        // Items are added copy, share, cancel, and the list keeps that order.
        items.add(copyItem);
        ChooseItem shareItem = new ChooseItem();
        shareItem.title = shareText;
        items.add(shareItem);
        ChooseItem cancelItem = new ChooseItem();
        cancelItem.title = cancelText;
        items.add(cancelItem);
        // The callback gets the exact title strings used for the items, plus flag 1, alongside the
        // adapter, idea and position.
        BasePopupView dialog = new bottomItemChooseDialog(adapter.activity.context, new ItemActionCallback(adapter, copyText, idea, cancelText, position, shareText, 1), items);
        // The config is set before show() is called.
        dialog.popupInfo = new PopupInfo();
        dialog.show();
        // Returning true consumes the long press.
        return true;
    }

}
