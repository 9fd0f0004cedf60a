/*
 * Orders items with a wrapped comparator in one of two modes chosen at construction: mode 0
 * compares service groups and breaks ties on priority, and any other mode compares map entries by
 * key alone.
 */
package app.fragment;

import com.brameria.dev.fastconnect.beans.ServiceGroup;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;


public final class KeyedComparator implements Comparator {
    public final int mode;
    public final Comparator comparator;

    public KeyedComparator(
        Comparator comparator,
        int mode
    ) {
        this.mode = mode;
        this.comparator = comparator;
    }

    @Override
    public final int compare(
        Object obj,
        Object obj2
    ) {
        int mode = this.mode;
        Comparator comparator = this.comparator;
        switch (mode) {
            case 0: {
                // When the wrapped comparator ties and obj has priority 3 while obj2 has 5,
                // Integer.compare(5, 3) returns 1, so obj sorts after obj2.
                int compare = comparator.compare(obj, obj2);
                // Ties are broken by priority, highest first
                return compare == 0
                    ? Integer.compare(((ServiceGroup) obj2).getPriority(), ((ServiceGroup) obj).getPriority())
                    : compare;
            }
            default: {
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // A null entry throws NullPointerException here instead of reaching the wrapped
                // comparator.
                Objects.requireNonNull(entry);
                Objects.requireNonNull(entry2);
                return comparator.compare(entry.getKey(), entry2.getKey());
            }
        }
    }
}
