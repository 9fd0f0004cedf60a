package lazy;

import app.action.InitValueProvider;

/** The app's shared lazy values: of(kind) is a lazy value built by {@link InitValueProvider}(kind). */
public final class LazyValues {
    private LazyValues() {
    }

    public static LazyValue of(int kind) {
        return new LazyValue(new InitValueProvider(kind));
    }
}
