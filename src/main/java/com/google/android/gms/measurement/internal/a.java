package com.google.android.gms.measurement.internal;

import app.action.InitValueProvider;
import lazy.LazyValue;

/** The app's lazy helper: q(kind) is a lazy value built by {@link InitValueProvider}(kind). */
public final class a {
    private a() {
    }

    public static LazyValue q(int kind) {
        return new LazyValue(new InitValueProvider(kind));
    }
}
