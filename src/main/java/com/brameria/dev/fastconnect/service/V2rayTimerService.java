/*
 * Runs two timers and one coroutine that collect connection metrics, started and stopped by
 * integer commands in the SERVICE_COMMAND intent extra. A start command cancels any earlier timers
 * and job. It then schedules a status task every 1500 ms and a traffic task every intervalMillis,
 * both after a one-second delay, and launches pollMetrics on the default dispatcher. A stop
 * command or onDestroy cancels all three and clears the references, and onDestroy also zeroes the
 * static totals. The speed and total counters are static, so every instance shares them and they
 * outlive the service.
 */
package com.brameria.dev.fastconnect.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.IBinder;

import com.brameria.dev.fastconnect.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import metrics.MetricBinder;
import metrics.MetricTimerTask;
import app.vpn.MetricPollCoroutineKt;

import app.action.ProviderFactory;

import java.util.Timer;
import java.util.TimerTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import appcontext.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class V2rayTimerService extends Service {

    public Timer statusTimer;
    public MetricTimerTask statusTask;
    public Timer trafficTimer;
    public MetricTimerTask trafficTask;
    /**
     * Period of the traffic task: 10 ms between runs, much shorter than the 1500 ms status period.
     */
    public final long intervalMillis = 10L;
    /**
     * Reset to 0 on every start, stop and destroy.
     */
    public long lastUpdateTime;
    public Job serviceJob;

    /**
     * Built by ProviderFactory from this service the first time it is accessed.
     */
    public final Lazy lazyMonitor = LazyKt.lazy(new ProviderFactory(this, 7));

    /**
     * Static, so these values are shared across instances and stay after the service is destroyed.
     */
    public static long txSpeed;
    public static long rxSpeed;
    public static long rxTotal;
    public static long txTotal;

    public V2rayTimerService() {
        // AppContext.instance must already be set, or construction throws
        // UninitializedPropertyAccessException; if the package lookup fails, uid stays null and
        // the catch only prints a message.
        Integer uid = null;
        try {
            Context context = AppContext.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }

            String packageName = context.getPackageName();
            context = AppContext.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }

            PackageManager packageManager = context.getPackageManager();
            uid = packageManager.getPackageUid(packageName, PackageManager.MATCH_ALL);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("The VPN app is not found.");
        }

        if (uid != null) {
            TrafficStats.getUidRxBytes(uid);
        } else {
            TrafficStats.getTotalRxBytes();
        }

        if (uid != null) {
            TrafficStats.getUidTxBytes(uid);
        } else {
            TrafficStats.getTotalTxBytes();
        }

    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Each bind returns a new MetricBinder.
        return new MetricBinder();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Timer timer = trafficTimer;
        if (timer != null) {
            timer.cancel();
        }

        TimerTask task = trafficTask;
        if (task != null) {
            task.cancel();
        }

        trafficTimer = null;
        trafficTask = null;
        lastUpdateTime = 0L;
        timer = statusTimer;
        if (timer != null) {
            timer.cancel();
        }

        task = statusTask;
        if (task != null) {
            task.cancel();
        }

        statusTimer = null;
        statusTask = null;
        // Only onDestroy zeroes the totals; the stop command leaves them, and neither path resets
        // the speed fields.
        rxTotal = 0L;
        txTotal = 0L;
        Job job = serviceJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without SERVICE_COMMAND, skips both branches and only reaches the
        // superclass call.
        if (intent != null) {
            String label = MainActivity.AUTO_LABEL;
            if (intent.hasExtra("SERVICE_COMMAND")) {
                int startCommand = MainActivity.SERVICE_COMMAND_START;
                // If the extra holds a value that is not an int, getIntExtra returns the default,
                // so the intent counts as a start command.
                int command = intent.getIntExtra("SERVICE_COMMAND", startCommand);
                if (command == startCommand) {
                    // A second start without a stop cancels the previous timers and job first.
                    if (statusTimer != null) {
                        statusTimer.cancel();
                    }
                    if (trafficTimer != null) {
                        trafficTimer.cancel();
                    }
                    if (serviceJob != null) {
                        serviceJob.cancel(null);
                    }
                    lastUpdateTime = 0L;
                    statusTimer = new Timer();
                    MetricTimerTask task = statusTask = new MetricTimerTask(this, 0);
                    Timer timer = statusTimer;
                    if (timer != null) {
                        // First run after 1000 ms, then every 1500 ms on this Timer's own
                        // background thread.
                        timer.schedule(task, 1000L, 1500L);
                    }

                    trafficTimer = new Timer();
                    task = trafficTask = new MetricTimerTask(this, 1);
                    Timer trafficTimerRef = trafficTimer;
                    if (trafficTimerRef != null) {
                        // A separate Timer with its own thread, so the 10 ms traffic runs are not
                        // queued behind the status task.
                        trafficTimerRef.schedule(task, 1000L, intervalMillis);
                    }

                    // Launched in a new scope on Dispatchers.Default; the returned job is kept so
                    // stop and onDestroy can cancel it.
                    serviceJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> MetricPollCoroutineKt.pollMetrics(scope, this, cont));
                } else if (command == MainActivity.SERVICE_COMMAND_STOP) {
                    // Same teardown as onDestroy, except that the totals are kept.
                    Timer timer = trafficTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    TimerTask task = trafficTask;
                    if (task != null) {
                        task.cancel();
                    }

                    trafficTimer = null;
                    trafficTask = null;
                    lastUpdateTime = 0L;
                    timer = statusTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    task = statusTask;
                    if (task != null) {
                        task.cancel();
                    }

                    statusTimer = null;
                    statusTask = null;
                    Job job = serviceJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                }
            }
        }
        // Returns whatever restart mode the base Service chooses.
        return super.onStartCommand(intent, flags, startId);
    }

}
