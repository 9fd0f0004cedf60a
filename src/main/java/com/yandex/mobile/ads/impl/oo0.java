/*
 * Gathers the distinct d() values of a native ad's b() items that are mo0 instances.
 */
package com.yandex.mobile.ads.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import collections.CollectionSizes;
import collections.IterableTransforms;
import kotlin.jvm.internal.Intrinsics;

public final class oo0 {
    public static Set a(xu0 nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        Iterable items = nativeAd.b();
        // Each item's d() is mapped into a presized list, then filtered by type and turned into a
        // set, so non-mo0 values drop and duplicates collapse.
        Collection list = new ArrayList(CollectionSizes.sizeOrDefault(items, 10));
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            list.add(((rc_2) iterator.next()).d());
        }
        return IterableTransforms.toSet(IterableTransforms.filterInstances(list, mo0.class));
    }
}
