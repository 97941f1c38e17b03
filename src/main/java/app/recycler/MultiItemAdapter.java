/*
 * RecyclerView adapter that lays out header views, then data items, then footer views: with H
 * headers, N items and F footers, positions 0 to H-1 are headers, H to H+N-1 are items and the
 * rest are footers. Headers and footers are ready-made views whose view types are their keys in
 * two sparse arrays, while item rows are inflated and bound by delegates from the delegate
 * manager. On grid and staggered grid layouts headers and footers fill the whole row.
 */
package app.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MultiItemAdapter<T> extends RecyclerView.Adapter {
    /**
     * Keyed by view type; SparseArray keeps keys in ascending order, so key order is display order
     * and keyAt(position) maps a header position to its type.
     */
    public final SparseArray<View> headerViews;
    /**
     * Keyed by view type like the headers; a key found in both arrays or among the delegates
     * resolves to the header first, then the footer, in onCreateViewHolder.
     */
    public final SparseArray<View> footerViews;
    /**
     * Kept by reference, so later changes to the list show up in counts and binding; the
     * RecyclerView still has to be notified to redraw.
     */
    @NotNull
    public List<? extends T> data;
    @NotNull
    public ItemDelegateManager<T> delegateManager;
    @Nullable
    public OnItemClickListener itemClickListener;

    public final boolean isFooter(int position) {
        int headerCount = this.getHeaderCount();
        // Reduces to position >= H + N: with 1 header, 3 items and 2 footers the count is 6 and
        // the bound is 6 - 1 - 2 + 1 = 4, so positions 4 and 5 are footers.
        return position >= this.getItemCount() - this.getHeaderCount() - this.footerViews.size() + headerCount;
    }

    public final boolean isHeader(int position) {
        return position < this.getHeaderCount();
    }

    @Override
    public final int getItemViewType(int position) {
        SparseArray<View> views;
        if (this.isHeader(position)) {
            views = this.headerViews;
        } else {
            if (!this.isFooter(position)) {
                int viewType = 0;
                // Every item row gets the view type of the delegate with the largest key, after
                // that delegate's prepare is called; with no delegates the type is 0.
                if (this.delegateManager.delegates.size() > 0) {
                    ItemDelegateManager<T> manager = this.delegateManager;
                    this.data.get(position - this.getHeaderCount());
                    int dataPosition = position - this.getHeaderCount();
                    int last = manager.delegates.size() - 1;
                    if (last < 0) {
                        throw new IllegalArgumentException("No ItemDelegate added that matches position=" + dataPosition
                                + " in data source");
                    }
                    manager.delegates.valueAt(last).prepare();
                    viewType = manager.delegates.keyAt(last);
                }
                return viewType;
            }

            // With 1 header, 3 items and 2 footers, position 5 gives 5 - 1 - (6 - 1 - 2) = 1, the
            // second footer's key.
            views = this.footerViews;
            // index of the footer among the footer views
            position = position - this.getHeaderCount() - (this.getItemCount() - this.getHeaderCount() - this.footerViews.size());
        }

        return views.keyAt(position);
    }

    @Override
    public final void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // headers and footers take the whole row, other items keep the previous span size
        class SpanFunction extends Lambda implements Function3 {

            SpanFunction() {
                super(3);
            }

            @Override
            public final Object invoke(Object layoutManagerArg, Object lookupArg, Object positionArg) {
                GridLayoutManager manager = (GridLayoutManager) layoutManagerArg;
                GridLayoutManager.SpanSizeLookup oldLookup = (GridLayoutManager.SpanSizeLookup) lookupArg;
                int position = ((Number) positionArg).intValue();
                Intrinsics.checkParameterIsNotNull(manager, "layoutManager");
                // A row is full width when its view type is a header or footer key, so an item
                // whose delegate key equals such a key is also full width; with span count 3 a
                // header gets 3.
                int viewType = MultiItemAdapter.this.getItemViewType(position);
                return MultiItemAdapter.this.headerViews.get(viewType) != null
                        || MultiItemAdapter.this.footerViews.get(viewType) != null
                        ? manager.getSpanCount() : oldLookup.getSpanSize(position);
            }

        }
        SpanFunction spanFunction = new SpanFunction();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager set before the adapter is attached is wrapped; one set later
        // keeps its own span lookup, and the replaced lookup is kept inside the wrapper for item
        // rows.
        if (layoutManager instanceof GridLayoutManager) {
            WrappedSpanSizeLookup spanSizeLookup = new WrappedSpanSizeLookup(spanFunction, layoutManager, ((GridLayoutManager) layoutManager).getSpanSizeLookup());
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Header and footer views are shown as given and never bound.
        if (!this.isHeader(position) && !this.isFooter(position)) {
            T item = this.data.get(position - this.getHeaderCount());
            ItemDelegateManager<T> manager = this.delegateManager;
            // The item comes from the bind position, while the index passed to the delegate comes
            // from getAdapterPosition.
            int dataPosition = holder.getAdapterPosition() - this.getHeaderCount();
            Objects.requireNonNull(manager);
            if (manager.delegates.size() <= 0) {
                throw new IllegalArgumentException("No ItemDelegateManager added that matches position=" + dataPosition
                        + " in data source");
            }
            // Binds with the delegate whose layout the row was inflated from (its view type).
            ItemDelegate<T> itemDelegate = manager.delegates.get(holder.getItemViewType());
            itemDelegate.prepare();
            itemDelegate.convert(holder, item, dataPosition);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        ItemViewHolder holder;
        // Header and footer views are wrapped as they are, not inflated, and get no click
        // handlers; only delegate rows get them.
        if (this.headerViews.get(viewType) != null) {
            View headerView = this.headerViews.get(viewType);
            if (headerView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            holder = new ItemViewHolder(headerView);
        } else if (this.footerViews.get(viewType) != null) {
            View footerView = this.footerViews.get(viewType);
            if (footerView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            holder = new ItemViewHolder(footerView);
        } else {
            ItemDelegate<T> delegate = this.delegateManager.delegates.get(viewType);
            if (delegate == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int layoutId = delegate.getLayoutId();
            Context context = parent.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
            // Inflating with the parent but not attaching gives the row the parent's layout params
            // while leaving RecyclerView to add it.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            holder = new ItemViewHolder(itemView);
            Intrinsics.checkParameterIsNotNull(holder.itemView, "itemView");
            holder.itemView.setOnClickListener(new ItemClickHandler(this, holder));
            holder.itemView.setOnLongClickListener(new ItemLongClickHandler(this, holder));
        }

        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        RecyclerView.ViewHolder viewHolder = (ItemViewHolder) holder;
        // Staggered grids have no span lookup, so headers and footers are made full width through
        // the row's layout params.
        int position = viewHolder.getLayoutPosition();
        if (this.isHeader(position) || this.isFooter(position)) {
            View itemView = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    public interface OnItemClickListener {

        /**
         * position is the index in the data list, with headers already subtracted.
         */
        void onItemClick(int position);
    }

    public static class NoOpItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(int position) {

        }
    }

    public MultiItemAdapter(@NotNull List<? extends T> data) {
        super();
        Intrinsics.checkParameterIsNotNull(data, "data");

        this.data = data;
        this.headerViews = new SparseArray();
        this.footerViews = new SparseArray();
        this.delegateManager = new ItemDelegateManager();
    }

    @Override
    public final int getItemCount() {
        return this.getHeaderCount() + this.data.size() + this.footerViews.size();
    }

    public final int getHeaderCount() {
        return this.headerViews.size();
    }
}
