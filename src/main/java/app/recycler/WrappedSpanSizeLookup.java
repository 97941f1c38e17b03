/*
 * Span lookup that hands each getSpanSize call to a three-argument function with the layout
 * manager, the lookup it replaced and the position, and returns the function's result as an int.
 * MultiItemAdapter uses it so headers and footers fill a row while item rows keep the replaced
 * lookup's size.
 */
package app.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class WrappedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final Function3 spanSizeFunction;
    public final RecyclerView.LayoutManager layoutManager;
    public final GridLayoutManager.SpanSizeLookup originalLookup;

    @Override
    public final int getSpanSize(int position) {
        Intrinsics.checkExpressionValueIsNotNull(originalLookup, "spanSizeLookup");
        Object result = spanSizeFunction.invoke(layoutManager, originalLookup, position);
        // The function must return a Number, or the cast throws ClassCastException.
        return ((Number) result).intValue();
    }

    public WrappedSpanSizeLookup(Function3 spanSizeFunction, RecyclerView.LayoutManager layoutManager, GridLayoutManager.SpanSizeLookup originalLookup) {
        super();
        this.spanSizeFunction = spanSizeFunction;
        this.layoutManager = layoutManager;
        this.originalLookup = originalLookup;
    }
}
