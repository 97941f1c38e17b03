/*
 * Adapter base for lists with one row kind: a subclass supplies the layout resource and implements
 * bindItem, and the constructor registers a delegate that inflates layoutRes and forwards each
 * bind to bindItem.
 */
package app.recycler;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class SingleDelegateAdapter<T> extends MultiItemAdapter<T> {
    public int layoutRes;

    public abstract void bindItem(@NotNull ItemViewHolder holder, T item, int position);

    public SingleDelegateAdapter(@NotNull List<? extends T> data, int layoutRes) {
        super(data);

        Intrinsics.checkParameterIsNotNull(data, "data");
        this.layoutRes = layoutRes;
        ItemDelegate<T> delegate = new ItemDelegate<T>() {

            @Override
            public final void prepare() {
            }

            @Override
            public final int getLayoutId() {
                // Read at each call, so a new layoutRes applies to rows inflated after it is
                // changed.
                return SingleDelegateAdapter.this.layoutRes;
            }

            @Override
            public final void convert(@NotNull ItemViewHolder holder, T item, int position) {
                SingleDelegateAdapter.this.bindItem(holder, item, position);
            }
        };

        // the delegate is registered under the next free view type
        ItemDelegateManager<T> manager = delegateManager;
        Objects.requireNonNull(manager);
        int size = manager.delegates.size();
        // On the fresh manager the size is 0, so the key is 0, the view type item rows get while
        // no other delegate is added.
        manager.delegates.put(size, delegate);
    }
}
