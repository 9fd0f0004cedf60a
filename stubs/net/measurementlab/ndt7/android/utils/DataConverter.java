// Stand-in for ndt7-client-android's DataConverter (net.measurementlab:ndt7-client-android is not served here).
package net.measurementlab.ndt7.android.utils;

import java.util.Locale;

import net.measurementlab.ndt7.android.models.ClientResponse;

public final class DataConverter {
    private DataConverter() {
    }

    /** The response's mean rate in Mbit/s, as text with two decimals ("12.34"). */
    public static String convertToMbps(ClientResponse response) {
        double seconds = response.elapsedTime / 1_000_000.0;
        double mbps = seconds > 0 ? response.numBytes * 8 / seconds / 1_000_000.0 : 0.0;
        return String.format(Locale.US, "%.2f", mbps);
    }
}
