/*
 * One row kind: setup hook, layout resource, and item binding.
 */
package app.recycler;

import org.jetbrains.annotations.NotNull;

public interface ItemDelegate<T> {
    void prepare();

    int getLayoutId();

    void convert(@NotNull ItemViewHolder holder, T item, int position);
}
