package eb;

import com.blankj.utilcode.util.SPUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's Intrinsics under its shrunk name (p = checkNotNullParameter), with the flag folded into
 * it (H): the backend's special ad policy (/getconf commonConf.special_ad_policy, stored by
 * RemoteConfigClient under "key_special_ad_policy"), read where the code picks the Nuts engine and
 * passed negated as the ad auto-load flag.
 */
public final class l_2 {
    private l_2() {
    }

    public static void p(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean H() {
        return SPUtils.getInstance().getInt("key_special_ad_policy", 0) != 0;
    }
}
