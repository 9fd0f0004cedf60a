/*
 * A single Comparator whose kind picks the ordering. Kind 0 puts views with higher elevation
 * first, and kind 4 orders views by their top edge. Kind 1 orders SortableItem by order, kind 2
 * orders o_2 by a Long read from a nested list, and kind 3 orders ServiceGroup by getVIPOnly.
 * Kinds 5 and 6 use natural ordering. Kinds 7 and 8 order views by the descending ratio of minimum
 * to measured height or width. Any other kind compares strings from index 4 on. compareViews holds
 * the two view orderings that compare reaches through kinds 0 and 4.
 */
package app.layout;

import android.view.View;

import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.brameria.dev.fastconnect.beans.ServiceGroup;

import kotlin.jvm.internal.Intrinsics;

import items.SortableItem;

import java.util.Comparator;
import java.util.WeakHashMap;

import util.CompareUtils;

import views.ViewElevationHelper;
import views.ViewPropertyHelper;

public final class ViewComparator implements Comparator {
    public final int kind;

    public ViewComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 sorts by Z, largest first. Every other kind, which from compare means only kind 4,
     * subtracts tops: tops 30 and 10 give 20, so the second view sorts first.
     */
    public int compareViews(View view, View view2) {
        switch (this.kind) {
            case 0: {
                WeakHashMap weakHashMap = ViewPropertyHelper.viewMap;
                float iv = ViewElevationHelper.getZ(view);
                float iv2 = ViewElevationHelper.getZ(view2);
                // A higher Z returns -1 so that view sorts earlier, and equal Z returns 0.
                if (iv > iv2) {
                    return -1;
                }
                return iv < iv2 ? 1 : 0;
            }

            default:
                return view.getTop() - view2.getTop();
        }
    }

    @Override
    public int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                return compareViews((View) first, (View) second);
            }

            case 1: {
                SortableItem itemA = (SortableItem) first;
                SortableItem itemB = (SortableItem) second;
                return itemA.order - itemB.order;
            }

            case 2: {
                o_2 o2TwoA = (o_2) first;
                o_2 o2TwoB = (o_2) second;
                // Only element 0 of each nested list is read. A null element gives a null id that
                // is passed on to CompareUtils.compareValues.
                n_2 nTwoA = (n_2) o2TwoA.c.c.get(0);
                Long aId = nTwoA != null ? Long.valueOf(nTwoA.b) : null;
                n_2 nTwoB = (n_2) o2TwoB.c.c.get(0);
                Long bId = nTwoB != null ? Long.valueOf(nTwoB.b) : null;
                return CompareUtils.compareValues(aId, bId);
            }

            case 3: {
                ServiceGroup groupA = (ServiceGroup) first;
                ServiceGroup groupB = (ServiceGroup) second;
                return CompareUtils.compareValues(groupA.getVIPOnly(), groupB.getVIPOnly());
            }

            case 4: {
                return compareViews((View) first, (View) second);
            }

            case 5: {
                int i2;
                // Both inner branches call compareTo, so kinds 5 and 6 give the same result.
                Comparable a = (Comparable) first;
                Comparable b = (Comparable) second;
                switch (this.kind) {
                    case 5:
                        i2 = a.compareTo(b);
                        break;
                    default:
                        i2 = a.compareTo(b);
                        break;
                }
                return i2;
            }

            case 6: {
                int i2;
                Comparable a = (Comparable) first;
                Comparable b = (Comparable) second;

                switch (this.kind) {
                    case 5:
                        i2 = a.compareTo(b);
                        break;

                    default:
                        i2 = a.compareTo(b);
                        break;
                }
                return i2;
            }

            case 7: {
                View view = (View) second;
                // The second view's ratio is passed first, which reverses the order: ratios 0.5
                // for first and 0.2 for second compare as (0.2, 0.5), so first sorts earlier. A
                // measured height of zero makes the float division give Infinity or NaN.
                float minHeightB = (float) view.getMinimumHeight() / (float) view.getMeasuredHeight();
                View view2 = (View) first;
                float b0 = (float) view2.getMinimumHeight() / (float) view2.getMeasuredHeight();
                return CompareUtils.compareValues(minHeightB, b0);
            }

            case 8: {
                View view = (View) second;
                // The same descending order as kind 7, built from minimum and measured widths.
                float minWidthB = (float) view.getMinimumWidth() / (float) view.getMeasuredWidth();
                View view2 = (View) first;
                float b0 = (float) view2.getMinimumWidth() / (float) view2.getMeasuredWidth();
                return CompareUtils.compareValues(minWidthB, b0);
            }

            default: {
                String a = (String) first;
                String b = (String) second;
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");

                // Characters before index 4 are not compared.
                int p = 4;
                // If the shorter string has 4 or fewer characters, the loop never runs and only
                // the lengths decide.
                for (int index = p, min = Math.min(a.length(), b.length()); index < min; index++) {
                    char originCharA = a.charAt(index);
                    char originCharB = b.charAt(index);
                    if (originCharA != originCharB) {
                        // Only -1 or 1 is returned, never the character difference. For example,
                        // "abcdXa" against "wxyzXb" returns -1 at index 5.
                        return Intrinsics.compare(originCharA, originCharB) >= 0 ? 1 : -1;
                    }
                }

                // When all compared characters match, equal lengths give 0 and the shorter string
                // sorts first.
                int ciaResult = a.length();
                int ciaResult2 = b.length();
                if (ciaResult == ciaResult2) {
                    return 0;
                }

                if (ciaResult < ciaResult2) {
                    return -1;
                }
                break;
            }
        }

        // Only the default branch reaches this line, when the first string is longer and every
        // compared character matched.
        return 1;
    }
}
