/*
 * Long-click listener attached by MultiItemAdapter to each row it inflates from a delegate. It
 * returns false whether or not an item click listener is set, so the view treats each long press
 * as not consumed; the listener, holder and view are only checked for null.
 */
package app.recycler;

import android.view.View;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickHandler implements View.OnLongClickListener {
    public ItemLongClickHandler(MultiItemAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final MultiItemAdapter adapter;
    public final ItemViewHolder holder;

    @Override
    public final boolean onLongClick(View v) {
        if (this.adapter.itemClickListener != null) {
            this.holder.getAdapterPosition();
            this.adapter.getHeaderCount();

            MultiItemAdapter.OnItemClickListener listener = this.adapter.itemClickListener;
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            Objects.requireNonNull(listener);
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            return false;
        } else {
            return false;
        }
    }
}
