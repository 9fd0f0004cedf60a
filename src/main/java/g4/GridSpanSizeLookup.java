/*
 * Decides how many grid columns an item spans, using one of two methods chosen by mode. Mode 0
 * treats callback as a ClickableAdapter and gives four specific view types the full span count,
 * deferring every other position to the previous lookup. Any other mode hands the manager, the old
 * lookup and the position to a SpanSizeFunction and unboxes its Number result.
 */
package g4;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.SpanSizeFunction;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int mode;
    /**
     * Typed only as Object. Its real type must match the mode, or the cast in getSpanSize throws
     * ClassCastException; mode 0 also needs manager to be a GridLayoutManager.
     */
    public final Object callback;
    public final RecyclerView.LayoutManager manager;
    public final GridLayoutManager.SpanSizeLookup oldLookup;

    public GridSpanSizeLookup(Object callback, RecyclerView.LayoutManager manager,
                              GridLayoutManager.SpanSizeLookup oldLookup, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.manager = manager;
        this.oldLookup = oldLookup;
    }

    @Override
    public final int getSpanSize(int i) {
        switch (mode) {
            case 0: {
                int itemViewType = ((ClickableAdapter) this.callback).getItemViewType(i);
                // these view types fill the whole row
                boolean fullSpan = itemViewType == 268436821 || itemViewType == 268435729
                        || itemViewType == 268436275 || itemViewType == 268436002;
                return fullSpan ? ((GridLayoutManager) this.manager).getSpanCount() : this.oldLookup.getSpanSize(i);
            }
            default: {
                Object invoke = ((SpanSizeFunction) this.callback).invoke(this.manager, this.oldLookup, Integer.valueOf(i));
                return ((Number) invoke).intValue();
            }
        }
    }
}
