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

    public final com.elderex.reader.user.IdeaAdapter holder;
    public final idea idea;
    public final int position;

    public IdeasLongClickListener(com.elderex.reader.user.IdeaAdapter holder, idea idea, int position) {
        this.holder = holder;
        this.idea = idea;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        //显示对话框
        ArrayList<ChooseItem> items = new ArrayList<>();
        String string5 = holder.activity.getResources().getString(R.string.cancel_ideas);
        String string4 = holder.activity.getResources().getString(R.string.title_share);
        String string2 = holder.activity.getResources().getString(R.string.title_copy);
        ChooseItem copyItem = new ChooseItem();
        copyItem.title = string2;
        items.add(copyItem);
        ChooseItem shareItem = new ChooseItem();
        shareItem.title = string4;
        items.add(shareItem);
        ChooseItem cancelItem = new ChooseItem();
        cancelItem.title = string5;
        items.add(cancelItem);
        BasePopupView dialog = new bottomItemChooseDialog(holder.activity.context, new ItemActionCallback(holder, string2, idea, string5, position, string4, 1), items);
        // The config is set before x() is called to show the popup.
        dialog.popupInfo = new PopupInfo();
        dialog.show();
        return true;
    }

}
