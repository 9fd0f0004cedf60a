/*
 * Gathers device and app identifiers when built, then offers several network paths that share one
 * HTTP client. fetchIpInfo makes a blocking lookup call, parses the JSON reply into ipInfo and
 * copies the org's first word, the IP and the country into SPUtils preferences. reportFailure
 * later reads that stored org back as its asn value, so a failure report carries an asn only after
 * a successful lookup. reportThrottled launches a coroutine in this scope at most once per ten
 * seconds, while reportInBackground starts a plain thread per call that runs postReport.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import kotlin.coroutines.CoroutineContext;

import com.brameria.dev.fastconnect.beans.IpInfoBean;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import appcontext.AppContext;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import logging.Logger;

import app.netcheck.BaseInfoHelper;
import app.netcheck.RemoteConfigClient;

import okhttp3.HttpUrl;

/**
 * Reports IP details and URL failures over HTTP with a five-second timeout. It also logs analytics
 * events, and its coroutines run on Dispatchers.IO under its own job.
 */
public final class IpInfoReporter implements CoroutineScope {
    /**
     * Static slot for a shared reporter; no code in this class assigns it.
     */
    public static IpInfoReporter instance;
    public final FirebaseAnalytics analytics;
    /**
     * Parent job for coroutines on this scope: getCoroutineContext adds it to Dispatchers.IO, so
     * work launched by reportThrottled becomes its child.
     */
    public final CompletableJob coroutineContext;
    /**
     * Taken from BaseInfoHelper at construction and sent as the country value of every failure
     * report.
     */
    public final String countryCode;
    public final OkHttpClient httpClient;
    /**
     * Last parsed lookup reply; null until fetchIpInfo gets a 200 with a non-empty body, and
     * replaced by each later such reply.
     */
    public IpInfoBean ipInfo;
    /**
     * Wall-clock millis of the last accepted reportThrottled call; since it starts at 0, the first
     * call passes the ten-second check.
     */
    public long lastReportTime;
    public final String packageName;
    /**
     * Base address for postReport, which appends type and msg query parameters to it.
     */
    public String reportUrl;
    public final String versionName;
    public final String region;
    public final String channel;

    /**
     * AppContext.instance must be set before construction, or the first check throws an
     * uninitialized-property exception. A null package or version name also throws, via
     * checkNotNullExpressionValue.
     */
    public IpInfoReporter(Context context) {
        Context appContext = AppContext.instance;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        this.countryCode = BaseInfoHelper.INSTANCE.getCountry();
        Context channelContext = AppContext.instance;
        if (channelContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        this.channel = channelContext.getPackageName();
        // Country of the first locale in the passed context's configuration, separate from the
        // BaseInfoHelper country.
        this.region = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        String appPackageName = Utils.getApp().getPackageName();
        Intrinsics.checkNotNullExpressionValue(appPackageName, "getAppPackageName(...)");
        this.packageName = appPackageName;
        String appVersionName = AppUtils.getAppVersionName();
        Intrinsics.checkNotNullExpressionValue(appVersionName, "getAppVersionName(...)");
        this.versionName = appVersionName;
        this.reportUrl = "https://report.service.example/info.php";
        this.coroutineContext = JobKt.Job(null);
        PreferenceManager.getDefaultSharedPreferences(context);
        this.analytics = FirebaseAnalytics.getInstance(context);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // callTimeout bounds the whole call, from connect through reading the body, and applies to
        // every request path because they share this client.
        builder.callTimeout(5L, TimeUnit.SECONDS);
        this.httpClient = builder.build();
    }

    /**
     * Blocks the calling thread for up to the call timeout, so it must run off the Android main
     * thread. Exceptions are swallowed and it returns Unit either way; callers see the outcome
     * only through ipInfo and the stored preferences.
     */
    public final Object fetchIpInfo() {
        Response response = null;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(LookupHosts.map("https://ipinfo.io/json"));
            Request request = requestBuilder.build();
            OkHttpClient client = this.httpClient;
            client.getClass();
            response = client.newCall(request).execute();
            ResponseBody body = response.body();
            try {
                // Only a 200 reply is parsed. The reply is closed on every path.
                if (response.code() == 200) {
                    Intrinsics.checkNotNull(body);
                    String json = body.string();
                    // A null or empty body leaves ipInfo and the stored preferences unchanged.
                    if (!(json == null || json.length() == 0)) {
                        this.ipInfo = new Gson().fromJson(json, IpInfoBean.class);
                        IpInfoBean ipInfoBean = this.ipInfo;
                        if (ipInfoBean != null) {
                            String org = ipInfoBean.getOrg();
                            if (!(org == null || org.length() == 0)) {
                                try {
                                    IpInfoBean ipInfoBean2 = this.ipInfo;
                                    String storedOrg;
                                    // Stores only the first space-separated token of org, so
                                    // "AS64500 Example Net" is saved as "AS64500"; a failure here
                                    // is logged and the IP and country are still stored.
                                    SPUtils.getInstance().put("key_org", (ipInfoBean2 == null || (storedOrg = ipInfoBean2.getOrg()) == null) ? null : storedOrg.split(" ")[0]);
                                } catch (Exception e) {
                                    Logger.i("!error " + e);
                                }
                            }
                            IpInfoBean ipInfoBean3 = this.ipInfo;
                            String ip = ipInfoBean3 != null ? ipInfoBean3.getIp() : null;
                            // IP and country are written only when non-empty, so an incomplete
                            // reply keeps the values saved by an earlier lookup.
                            if (!(ip == null || ip.length() == 0)) {
                                SPUtils prefs = SPUtils.getInstance();
                                IpInfoBean ipInfoBean4 = this.ipInfo;
                                prefs.put("key_local_ip", ipInfoBean4 != null ? ipInfoBean4.getIp() : null);
                            }
                            IpInfoBean ipInfoBean5 = this.ipInfo;
                            String country = ipInfoBean5 != null ? ipInfoBean5.getCountry() : null;
                            if (!(country == null || country.length() == 0)) {
                                SPUtils prefs = SPUtils.getInstance();
                                IpInfoBean ipInfoBean6 = this.ipInfo;
                                prefs.put("key_country", ipInfoBean6 != null ? ipInfoBean6.getCountry() : null);
                            }
                        }
                    }
                    body.close();
                }
                return Unit.INSTANCE;
            } catch (Exception ignored) {
            } finally {
                // Runs on the early return too, so the reply is released whichever branch exits.
                response.close();
            }
        } catch (Exception ignored) {
        }
        if (response != null) {
            Integer.valueOf(response.code());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Coroutines launched on this scope run on the IO dispatcher under the shared job unless a
        // launch supplies another dispatcher.
        return Dispatchers.getIO().plus(this.coroutineContext);
    }

    /**
     * The error_url entry is added only for a non-empty errorUrl, so events without one are sent
     * with an empty bundle.
     */
    public final void logEvent(String event, String errorUrl) {
        Bundle bundle = new Bundle();
        if (!(errorUrl == null || errorUrl.length() == 0)) {
            bundle.putString("error_url", errorUrl);
        }
        Logger.i("log_event: ".concat(event));
        this.analytics.logEvent(event, bundle);
    }

    public final boolean reportFailure(String url, String errorUrl) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(errorUrl, "errorUrl");
        Response response = null;
        try {
            // Holds whatever fetchIpInfo last stored under key_org, if anything.
            String asn = SPUtils.getInstance().getString("key_org");
            RemoteConfigClient remoteConfigClient = RemoteConfigClient.instance;
            String domain = url.replace("http://", "").replace("https://", "");
            Pair[] pairs = new Pair[5];
            pairs[0] = new Pair<>("d", domain);
            pairs[1] = new Pair<>("country", this.countryCode);
            pairs[2] = new Pair<>("asn", asn);
            pairs[3] = new Pair<>("pk", this.packageName);
            pairs[4] = new Pair<>("v", this.versionName);
            // linkedMapOf keeps insertion order, so buildUrl gets the parameters as d, country,
            // asn, pk, v.
            LinkedHashMap map = MapsKt.linkedMapOf(pairs);
            // Endpoint is the remote config's greport base with /report_failure appended.
            String failureUrl = RemoteConfigClient.buildUrl(RemoteConfigClient.loadAllConfigPrefix().getApi().getGreport() + "/report_failure", map);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(failureUrl);
            Request request = requestBuilder.build();
            OkHttpClient client = this.httpClient;
            client.getClass();
            response = client.newCall(request).execute();
            int code = response.code();
            // Success is judged by the first digit of the status: 204 gives "204" and counts,
            // while 302 or 500 return false.
            if (!String.valueOf(code).startsWith("2")) {
                Logger.i("!url report failure \n code \n " + failureUrl + " \n " + url + " \n  \n " + code + " fail");
                return false;
            }
            Logger.i("!url report failure \n" + failureUrl + " \n success");
            return true;
        } catch (Exception e) {
            // Only I/O failures end in a false result; anything else propagates.
            if (!(e instanceof IOException)) {
                throw (RuntimeException) e;
            }
            if (response != null) {
                response.close();
            }
            e.printStackTrace();
            return false;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Returns at once; each call starts its own thread, with none of the throttling in
     * reportThrottled.
     */
    public final void reportInBackground(int type, String message) {
        new Thread(() -> postReport(type, message)).start();
    }

    /**
     * A null or empty serverUrl returns without touching the timer. The timestamp is set before
     * launching, so later calls are dropped even if the launched check fails: with the last
     * accepted call at t, a call at t+10000 ms is dropped and one at t+10001 ms runs.
     */
    public final void reportThrottled(String serverUrl, String statusText) {
        if (serverUrl == null || serverUrl.length() == 0) {
            return;
        }
        // at most one report every ten seconds
        if (System.currentTimeMillis() - this.lastReportTime > 10000L) {
            this.lastReportTime = System.currentTimeMillis();
            // Runs ServerUrlCheckLambda on the IO dispatcher as a child of this scope's job.
            BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ServerUrlCheckLambda(this, serverUrl, statusText));
        }
    }

    /** Sends one report line (its type and text) to the report page, reportUrl; failures are only logged. */
    private void postReport(int type, String message) {
        try {
            // An unparsable reportUrl makes HttpUrl.get throw, which the outer catch logs;
            // addQueryParameter percent-encodes type and msg.
            HttpUrl url = HttpUrl.get(LookupHosts.map(this.reportUrl)).newBuilder()
                    .addQueryParameter("type", String.valueOf(type))
                    .addQueryParameter("msg", message)
                    .build();
            // try-with-resources closes the reply once its code is logged.
            try (Response response = this.httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                Logger.i("!report " + type + " " + message + " " + response.code());
            }
        } catch (Exception e) {
            Logger.i("!report error " + e);
        }
    }
}
