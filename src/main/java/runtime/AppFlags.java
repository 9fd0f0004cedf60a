package runtime;

import app.netcheck.VpnState;

/** The release's build flags, and whether the VPN is up. */
public final class AppFlags {
    private AppFlags() {
    }

    /** Whether the VPN is up. */
    public static boolean isConnected() {
        // Only state 1 counts as up. The tests use 0 for disconnected and wait for 1 after a
        // connect.
        return VpnState.state == 1;
    }

    // Build flags of the release: all off.

    public static boolean requiresVpnForAds() {
        // Each flag is a constant false, so callers always take their off branch.
        return false;
    }

    public static boolean isFeatureEnabled() {
        return false;
    }

    public static boolean isAlternateLayout() {
        return false;
    }

    public static boolean shouldSkipAutoLoad() {
        return false;
    }

    public static boolean shouldSkipMetrics() {
        return false;
    }

    public static boolean isFlagSet() {
        return false;
    }

    public static boolean hasNativeStyleFlag() {
        return false;
    }
}
