package app.core;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.activity.n_2;

import bd.CoroutineContext;

import com.brameria.dev.fastconnect.beans.IpInfoBean;
import com.google.firebase.analytics.FirebaseAnalytics;

import runtime.KotlinIntrinsics;
import ie.HttpClient;
import ie.HttpClientBuilder;
import ie.HttpResponse;
import ie.RequestBuilder;
import ie.ResponseBody;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import me.HttpCall;

import qb.CoroutineScopeKt;

import qd.StringOps;

import ud.CoroutineScope;
import ud.Dispatchers;
import ud.ScopeJob;

import appcontext.AppContext;

import xc.Unit;

import yc.Maps;

import logging.Logger;

import app.netcheck.RemoteConfigClient;

/**
 * Reports IP details and URL failures over HTTP with a five-second timeout. It also logs analytics
 * events, and its coroutines run on Dispatchers.b under its own job.
 */
public final class IpInfoReporter implements CoroutineScope {
    public static IpInfoReporter instance;
    public final FirebaseAnalytics analytics;
    public final ScopeJob coroutineContext;
    public final String countryCode;
    public final HttpClient httpClient;
    public IpInfoBean ipInfo;
    public long lastReportTime;
    public final String packageName;
    public String reportUrl;
    public final String versionName;
    public final String region;
    public final String channel;

    /**
     * AppContext.instance must be set before construction. Country and channel come from that
     * global context, while region comes from the passed context.
     */
    public IpInfoReporter(Context context) {
        Context context2 = AppContext.instance;
        if (context2 == null) {
            KotlinIntrinsics.throwUninitializedProperty("instance");
            throw null;
        }
        this.countryCode = j8.RequestSpec.getCountryCode(context2);
        Context context3 = AppContext.instance;
        if (context3 == null) {
            KotlinIntrinsics.throwUninitializedProperty("instance");
            throw null;
        }
        this.channel = (String) j8.RequestSpec.from(context3).channel;
        this.region = (String) j8.RequestSpec.from(context).region;
        String m = Logger.getApp().getPackageName();
        KotlinIntrinsics.checkNotNullExpressionValue(m, "getAppPackageName(...)");
        this.packageName = m;
        String n = Logger.getAppVersionName();
        KotlinIntrinsics.checkNotNullExpressionValue(n, "getAppVersionName(...)");
        this.versionName = n;
        this.reportUrl = "https://report.service.example/info.php";
        this.coroutineContext = CoroutineScopeKt.newJob();
        PreferenceManager.getDefaultSharedPreferences(context);
        j8.RequestSpec.from(context).getClass();
        this.analytics = FirebaseAnalytics.getInstance(context);
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.timeout(5L, TimeUnit.SECONDS);
        this.httpClient = new HttpClient(builder);
    }

    /**
     * Runs a blocking request, so it must not be called on the main thread. Any exception is
     * swallowed, and the result is always Unit.
     */
    public final Object fetchIpInfo() {
        HttpResponse response = null;
        try {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url("https://ipinfo.io/json");
            j8.RequestSpec request = requestBuilder.build();
            HttpClient client = this.httpClient;
            client.getClass();
            response = new HttpCall(client, request, false).execute();
            ResponseBody body = response.body;
            try {
                // Only a 200 reply is parsed. The body is closed only on that path.
                if (response.code == 200) {
                    KotlinIntrinsics.checkNotNull(body);
                    String str = body.string();
                    // Each field is stored only when present and non-empty, so earlier stored
                    // values survive a partial reply.
                    if (!(str == null || str.length() == 0)) {
                        this.ipInfo = (IpInfoBean) new com.google.gson.m_2().b(IpInfoBean.class, str);
                        IpInfoBean ipInfoBean = this.ipInfo;
                        if (ipInfoBean != null) {
                            String org2 = ipInfoBean.getOrg();
                            if (!(org2 == null || org2.length() == 0)) {
                                try {
                                    IpInfoBean ipInfoBean2 = this.ipInfo;
                                    String org3;
                                    // Keeps only the first space-separated word of org. For
                                    // example, "AS15169 Example Net" stores "AS15169".
                                    com.blankj.utilcode.util.e_2.b().h("key_org", (ipInfoBean2 == null || (org3 = ipInfoBean2.getOrg()) == null) ? null : (String) StringOps.split(org3, new String[]{" "}).get(0));
                                } catch (Exception e) {
                                    Logger.log("!error " + e);
                                }
                            }
                            IpInfoBean ipInfoBean3 = this.ipInfo;
                            String ip = ipInfoBean3 != null ? ipInfoBean3.getIp() : null;
                            if (!(ip == null || ip.length() == 0)) {
                                com.blankj.utilcode.util.e_2 b = com.blankj.utilcode.util.e_2.b();
                                IpInfoBean ipInfoBean4 = this.ipInfo;
                                b.h("key_local_ip", ipInfoBean4 != null ? ipInfoBean4.getIp() : null);
                            }
                            IpInfoBean ipInfoBean5 = this.ipInfo;
                            String country = ipInfoBean5 != null ? ipInfoBean5.getCountry() : null;
                            if (!(country == null || country.length() == 0)) {
                                com.blankj.utilcode.util.e_2 b2 = com.blankj.utilcode.util.e_2.b();
                                IpInfoBean ipInfoBean6 = this.ipInfo;
                                b2.h("key_country", ipInfoBean6 != null ? ipInfoBean6.getCountry() : null);
                            }
                        }
                    }
                    body.close();
                }
                return Unit.INSTANCE;
            } catch (Exception e2) {
            }
        } catch (Exception e3) {
        }
        if (response != null) {
            new Integer(response.code);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.b.plus(this.coroutineContext);
    }

    /**
     * An empty or null second argument adds no error_url parameter to the event.
     */
    public final void logEvent(String str, String str2) {
        Bundle bundle = new Bundle();
        if (!(str2 == null || str2.length() == 0)) {
            bundle.putString("error_url", str2);
        }
        Logger.log("log_event: ".concat(str));
        this.analytics.a_4.zzx(str, bundle);
    }

    /**
     * Sends domain, country, ASN, package and version to the remote report endpoint. It returns
     * true only when the status starts with "2".
     */
    public final boolean reportFailure(String url, String errorUrl) {
        KotlinIntrinsics.checkNotNullParameter(url, "url");
        KotlinIntrinsics.checkNotNullParameter(errorUrl, "errorUrl");
        HttpResponse response = null;
        try {
            String asn = com.blankj.utilcode.util.e_2.b().e("key_org");
            RemoteConfigClient remoteConfigClient = RemoteConfigClient.instance;
            String domain = StringOps.replace(StringOps.replace(url, "http://", "", false), "https://", "", false);
            Pair[] pairs = new Pair[5];
            pairs[0] = new Pair<>("d", domain);
            pairs[1] = new Pair<>("country", this.countryCode);
            pairs[2] = new Pair<>("asn", asn);
            pairs[3] = new Pair<>("pk", this.packageName);
            pairs[4] = new Pair<>("v", this.versionName);
            // A linked map keeps the query parameters in the order listed.
            LinkedHashMap map = Maps.linkedMapOf(pairs);
            String failureUrl = RemoteConfigClient.buildUrl(RemoteConfigClient.loadAllConfigPrefix().getApi().getGreport() + "/report_failure", map);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(failureUrl);
            j8.RequestSpec request = requestBuilder.build();
            HttpClient client = this.httpClient;
            client.getClass();
            response = new HttpCall(client, request, false).execute();
            int code = response.code;
            if (!StringOps.startsWith(String.valueOf(code), "2", false)) {
                Logger.log("!url report failure \n code \n " + failureUrl + " \n " + url + " \n  \n " + code + " fail");
                return false;
            }
            Logger.log("!url report failure \n" + failureUrl + " \n success");
            return true;
        } catch (Exception e) {
            // Only I/O failures end in a false result; anything else propagates.
            if (!(e instanceof IOException)) {
                throw e;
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
     * Starts a plain thread per call, with no pooling or limit.
     */
    public final void reportInBackground(int i, String str) {
        new Thread(new n_2(i, this, str)).start();
    }

    /**
     * Null or empty input is ignored. The check and update of lastReportTime are unsynchronized,
     * so concurrent callers may both pass the throttle.
     */
    public final void reportThrottled(String str, String str2) {
        if (str == null || str.length() == 0) {
            return;
        }
        // at most one report every ten seconds
        if (System.currentTimeMillis() - this.lastReportTime > 10000L) {
            this.lastReportTime = System.currentTimeMillis();
            CoroutineScopeKt.launch(this, Dispatchers.b, null, new f_2(this, str, str2, null), 2);
        }
    }
}
