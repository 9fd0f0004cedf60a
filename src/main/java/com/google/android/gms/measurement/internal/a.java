package com.google.android.gms.measurement.internal;

import app.action.InitValueProvider;
import lazy.LazyValue;

/** The app's lazy helper: q(kind) is a lazy value built by {@link InitValueProvider}(kind). */
public final class a {
    private a() {
    }

    /** The step from b towards a by the fraction c, from d: (a - b) * c + d (a lerp). */
    public static float b(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static LazyValue q(int kind) {
        return new LazyValue(new InitValueProvider(kind));
    }
}
