/*
 * Holds an untyped list whose contents depend on the caller: DivPreprocessor fills it with
 * cancellables, while applyToPath reads it as trim settings and applies each to an Android Path.
 */
package bellevex;

import android.graphics.Path;

import java.util.ArrayList;

import pathutils.PathOptions;
import pathutils.PathUtils;

import trim.TrimPath;

public final class PathItems {
    public final ArrayList items;

    /**
     * Every kind value, including unexpected ones, produces the same empty list, so kind changes
     * nothing.
     */
    public PathItems(int kind) {
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    items = new ArrayList<>();
                    return;
                }
                items = new ArrayList<>();
                return;
            }
            items = new ArrayList<>();
            return;
        }
        items = new ArrayList<>();
    }

    /**
     * Requires every element to be a TrimPath or null. Items are applied from last to first, and
     * null or hidden items are skipped. Start and end are percentages and offset is degrees, so
     * start 25, end 75, offset 90 becomes 0.25, 0.75 and 0.25.
     */
    public void applyToPath(Path path) {
        ArrayList list = items;
        int index = list.size();

        while (--index >= 0) {
            TrimPath item = (TrimPath) list.get(index);
            PathOptions options = PathUtils.DEFAULT;
            if (item != null && !item.hidden) {
                PathUtils.applyTrim(path, item.start.floatValue() / 100.0F, item.end.floatValue() / 100.0F, item.offset.floatValue() / 360.0F);
            }
        }
    }

    public PathItems() {
        this.items = new ArrayList<>();
    }

}
