package utils;

import java.util.Locale;

/** Formats a session length and a traffic total. */
public final class Formatters {
    private Formatters() {
    }

    /** A duration in milliseconds as hours, minutes and seconds: 01:02:03. */
    public static String formatDuration(long millis) {
        // Hours do not wrap at 24, and leftover milliseconds are dropped. For example, 90,061,500
        // ms gives "25:01:01".
        long seconds = millis / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }

    /** A byte count in B, KB, MB or GB. */
    public static String formatBytes(long bytes) {
        // Examples: 1023 gives "1023B" and 1536 gives "1.50KB". GB is the largest unit, so 2 TiB
        // gives "2048.00GB".
        if (bytes < 1024L) {
            return bytes + "B";
        }
        double value = bytes / 1024.0;
        String unit = "KB";
        if (value >= 1024.0) {
            value /= 1024.0;
            unit = "MB";
        }
        if (value >= 1024.0) {
            value /= 1024.0;
            unit = "GB";
        }
        return String.format(Locale.US, "%.2f%s", value, unit);
    }
}
