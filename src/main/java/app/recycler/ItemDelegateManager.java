/*
 * Holds item delegates keyed by view type in a sparse array.
 */
package app.recycler;

import android.util.SparseArray;

public final class ItemDelegateManager<T> {
    public SparseArray<ItemDelegate<T>> delegates = new SparseArray();
}
