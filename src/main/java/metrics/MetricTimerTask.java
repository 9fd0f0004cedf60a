/*
 * Each instance runs one of two jobs, chosen by kind. Kind 0 sends a broadcast to the app's own
 * package. Kind 1 reads the uid's cumulative byte counters and adds the change since its previous
 * run to the service's static totals. Once at least a second of changes has gathered, it turns
 * them into KB/s speeds. Each instance keeps its own baseline and window.
 */
package metrics;

import android.content.Intent;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import com.brameria.dev.fastconnect.service.V2rayTimerService;

import java.io.Serializable;
import java.util.TimerTask;

/**
 * The two periodic jobs of V2rayTimerService. Kind 0 (status) asks the UI to refresh the
 * notification (key 812). Kind 1 (traffic) samples this app's bytes (TrafficStats for its uid, which
 * carries the tunnel's traffic) into the service's totals, and once a second into its speeds
 * (KB/s).
 */
public final class MetricTimerTask extends TimerTask {
    private final V2rayTimerService service;
    private final int kind;
    /**
     * -1 means no sample yet: the first run only records the baseline and starts the window.
     */
    private long lastRx = -1L;
    private long lastTx = -1L;
    private long windowStart;
    private long windowRx;
    private long windowTx;

    public MetricTimerTask(V2rayTimerService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            try {
                Intent intent = new Intent();
                intent.setAction("com.brameria.dev.fastconnect.action.activity");
                intent.setPackage("com.ixlanix.superconnect");
                intent.putExtra("key", 812);
                intent.putExtra("content", (Serializable) "");
                service.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A status run returns here and leaves the counters and speeds untouched.
            return;
        }
        int uid = Process.myUid();
        // TrafficStats returns -1 when the counter is unsupported; clamping turns that into 0.
        long rx = Math.max(0L, TrafficStats.getUidRxBytes(uid));
        long tx = Math.max(0L, TrafficStats.getUidTxBytes(uid));
        long now = SystemClock.elapsedRealtime();
        if (lastRx >= 0L) {
            // Clamped at 0, so a counter that drops, for example after a reset, never subtracts
            // from the totals.
            long deltaRx = Math.max(0L, rx - lastRx);
            long deltaTx = Math.max(0L, tx - lastTx);
            V2rayTimerService.rxTotal += deltaRx;
            V2rayTimerService.txTotal += deltaTx;
            windowRx += deltaRx;
            windowTx += deltaTx;
        } else {
            windowStart = now;
        }
        lastRx = rx;
        lastTx = tx;
        service.lastUpdateTime = now;
        long elapsed = now - windowStart;
        if (elapsed >= 1000L) {
            // For example, 3,072,000 bytes over 1500 ms gives 3,072,000 × 1000 / 1500 = 2,048,000
            // bytes/s, then / 1024 = 2000 KB/s. The integer division truncates.
            V2rayTimerService.rxSpeed = windowRx * 1000L / elapsed / 1024L;
            V2rayTimerService.txSpeed = windowTx * 1000L / elapsed / 1024L;
            windowRx = 0L;
            windowTx = 0L;
            windowStart = now;
        }
    }
}
