/*
 * Holds the current ExoPlayer Player and pushes each new value to every registered listener.
 * Listeners sit in a LinkedHashSet, so they are called in insertion order and one added twice is
 * kept once.
 */
package com.yandex.mobile.ads.impl;

import com.google.android.exoplayer2.Player;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class o00 {
    private Player b;
    private final LinkedHashSet<r71> a = new LinkedHashSet<>();

    public final void a(l91 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.a.add(listener);
    }

    public final Player a() {
        return this.b;
    }

    public final boolean b() {
        return this.b != null;
    }

    /**
     * Setting null is also passed to each listener, after which b() reports false.
     */
    public final void a(Player player) {
        this.b = player;
        Iterator iterator = this.a.iterator();
        while (iterator.hasNext()) {
            ((r71) iterator.next()).a(player);
        }
    }
}
