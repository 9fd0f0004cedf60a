package app.core;

import app.action.InitValueProvider;

import lazy.LazyValue;

/**
 * Lazy values are created at class load but computed on first access. Only the first two are
 * reachable from outside.
 */
public abstract class LazyDefaults {
    public static final LazyValue firstLazy = com.google.android.gms.measurement.internal.a.q(23);
    public static final LazyValue secondLazy;

    static {
        new LazyValue(new InitValueProvider(24));
        secondLazy = new LazyValue(new InitValueProvider(25));
        new LazyValue(new InitValueProvider(26));
    }
}
