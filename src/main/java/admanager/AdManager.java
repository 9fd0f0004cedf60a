package admanager;

import com.brameria.dev.fastconnect.beans.ad.AdObject;

import java.util.ArrayList;

/** The legacy ads that are loaded (AdCache offers them), and the gate that blocks them. */
public final class AdManager {
    public static final ArrayList<AdObject<?>> adList = new ArrayList<>();

    private AdManager() {
    }

    /** Blocked while the app's ad gate says no: purchased, the VPN rule, or today's click cap. */
    public static boolean isAdBlocked() {
        return !app.ads.AdManager.canShowAd();
    }
}
