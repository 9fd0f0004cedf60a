package app.core;

import app.action.InitValueProvider;

import lazy.LazyValue;
import lazy.LazyValues;

/**
 * Lazy values are created at class load but computed on first access. Only the first two are
 * reachable from outside.
 */
public abstract class LazyDefaults {
    public static final LazyValue firstLazy = LazyValues.of(23);
    public static final LazyValue secondLazy;

    static {
        new LazyValue(new InitValueProvider(24));
        secondLazy = new LazyValue(new InitValueProvider(25));
        new LazyValue(new InitValueProvider(26));
    }
}
