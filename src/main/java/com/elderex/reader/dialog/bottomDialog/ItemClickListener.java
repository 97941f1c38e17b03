/*
 * Click handler for one row of the bottom choice popup: a tap closes the popup that owns the row's
 * adapter and passes the row's title to that popup's callback.
 */
package com.elderex.reader.dialog.bottomDialog;

import android.view.View;

import model.ChooseItem;

public final class ItemClickListener implements View.OnClickListener {
    public final bottomItemChooseDialog.ItemAdapter adapter;
    public final int position;
    public final ChooseItem item;

    public ItemClickListener(bottomItemChooseDialog.ItemAdapter adapter, int position, ChooseItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The adapter's dialog field is its enclosing popup instance.
        bottomItemChooseDialog itemChooseDialog = this.adapter.dialog;
        // close the popup, then report the chosen item
        itemChooseDialog.dismiss();
        itemChooseDialog.callback.onItemChosen(this.item.title);

    }
}
