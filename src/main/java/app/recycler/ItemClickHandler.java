/*
 * Click listener attached by MultiItemAdapter to each row it inflates from a delegate; when the
 * adapter has an item click listener, it reports the row's index in the data list.
 */
package app.recycler;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler implements View.OnClickListener {
    public ItemClickHandler(MultiItemAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final MultiItemAdapter adapter;
    public final ItemViewHolder holder;

    @Override
    public final void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // Header rows come first, so with 2 headers adapter position 5 is data index 3.
            int position = holder.getAdapterPosition() - adapter.getHeaderCount();

            MultiItemAdapter.OnItemClickListener listener = adapter.itemClickListener;
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            listener.onItemClick(position);
        }
    }
}
