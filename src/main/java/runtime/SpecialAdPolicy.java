package runtime;

import com.blankj.utilcode.util.SPUtils;

/**
 * The backend's special ad policy (/getconf commonConf.special_ad_policy, stored by
 * RemoteConfigClient under "key_special_ad_policy"), read where the code picks the Nuts engine and
 * passed negated as the ad auto-load flag.
 */
public final class SpecialAdPolicy {
    private SpecialAdPolicy() {
    }

    public static boolean isOn() {
        // Any non-zero stored value turns the policy on. A missing key reads as 0, off.
        return SPUtils.getInstance().getInt("key_special_ad_policy", 0) != 0;
    }
}
