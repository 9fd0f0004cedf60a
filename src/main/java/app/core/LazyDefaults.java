/*
 * Builds Kotlin lazy holders when the class loads; each value is computed only on first read, and
 * only firstLazy and the InitValueProvider(25) holder are kept.
 */
package app.core;

import app.action.InitValueProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import lazy.LazyValues;

public abstract class LazyDefaults {
    public static final Lazy firstLazy = LazyValues.of(23);
    public static final Lazy secondLazy;

    static {
        LazyKt.lazy(new InitValueProvider(24));
        secondLazy = LazyKt.lazy(new InitValueProvider(25));
        LazyKt.lazy(new InitValueProvider(26));
    }
}
