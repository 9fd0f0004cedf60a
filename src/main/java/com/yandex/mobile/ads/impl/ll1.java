/*
 * Declares sizing queries: four Context-based integer lookups, a fixed width and height, and a
 * mode from the nested enum, each of whose constants carries a lowercase string returned by a().
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

public interface ll1 {

    int a(Context context);

    a a();

    int b(Context context);

    int c(Context context);

    int d(Context context);

    int getHeight();

    int getWidth();

    enum a {
        FIXED("fixed"),
        FLEXIBLE("flexible"),
        SCREEN("screen"),
        STICKY("sticky");

        private final String b;

        a(String str) {
            this.b = str;
        }

        public final String a() {
            return this.b;
        }
    }

}
