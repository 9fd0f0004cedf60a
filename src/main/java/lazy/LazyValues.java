package lazy;

import app.action.InitValueProvider;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The app's shared lazy values: of(kind) is a lazy value built by {@link InitValueProvider}(kind). */
public final class LazyValues {
    private LazyValues() {
    }

    public static Lazy of(int kind) {
        // A new Lazy on each call; LazyKt.lazy synchronizes the first build.
        return LazyKt.lazy(new InitValueProvider(kind));
    }
}
