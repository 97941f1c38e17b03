/*
 * Row holder that caches child view lookups by id in a SparseArray, so a child that is found is
 * searched for with findViewById only once. findView throws when the id has no child,
 * findViewOrNull returns null instead, and setText fills the row's tv_text child and returns the
 * holder for chaining.
 */
package app.recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;

import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public final View itemView;
    public final SparseArray<View> views;

    @NotNull
    public final ItemViewHolder setText(@NotNull CharSequence text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView it = findView(R.id.tv_text);
        it.setText(text);
        return this;
    }

    @NotNull
    public final <T extends View> T findView(int id) {
        // A cached null reads the same as a miss, so an id with no child is searched for again on
        // every call.
        View v = this.views.get(id);
        if (v == null) {
            v = this.itemView.findViewById(id);
            this.views.put(id, v);
        }

        if (v == null) {
            throw new TypeCastException();
        } else {
            return (T) v;
        }
    }

    @Nullable
    public final <T extends View> T findViewOrNull(int id) {
        View v = this.views.get(id);
        if (v == null) {
            v = this.itemView.findViewById(id);
            this.views.put(id, v);
        }

        return (T) ((v instanceof View) ? v : null);
    }

    public ItemViewHolder(@NotNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.views = new SparseArray<>();
    }
}
