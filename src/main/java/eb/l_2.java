package eb;

import runtime.KotlinIntrinsics;

/**
 * Kotlin's Intrinsics under its shrunk name (p = checkNotNullParameter), with the build flag that
 * the shrinker folded into it (H): the flag read where the code picks the Nuts engine, and passed
 * negated as the ad auto-load flag, like {@link KotlinIntrinsics#isFlagSet()}.
 */
public final class l_2 {
    private l_2() {
    }

    public static void p(Object value, String name) {
        KotlinIntrinsics.checkNotNullParameter(value, name);
    }

    public static boolean H() {
        return KotlinIntrinsics.isFlagSet();
    }
}
