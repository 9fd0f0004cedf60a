/*
 * Callable that probes one URL from a list and reports reachability as a TestResult. The result is
 * true when the request completes and false when building or executing it throws. The URL at index
 * goes through LookupHosts.map before use. The shared client's idle connections are evicted first,
 * so the probe does not reuse a pooled connection.
 */
package app.netcheck;

import android.util.Log;

import com.brameria.dev.fastconnect.beans.TestResult;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdManager;
import app.core.LookupHosts;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import logging.Logger;

import java.util.List;
import java.util.concurrent.Callable;

public final class GoogleUrlTester implements Callable<TestResult> {
    public final List urls;
    /**
     * Position in urls of the single address this task probes; each task checks one entry.
     */
    public final int index;
    public final OkHttpClient client;
    public GoogleUrlTester(List urls, int index, OkHttpClient client) {
        this.urls = urls;
        this.index = index;
        this.client = client;
    }

    @Override
    public final TestResult call() {
        boolean result = true;
        List urls = this.urls;
        int index = this.index;
        OkHttpClient client = this.client;
        NativeAd nativeAd = AdManager.nativeAd;
        Log.e("!AdTag", "!\u8BBF\u95EE \u5F00\u59CB\u8BBF\u95EE ");
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(LookupHosts.map((String) urls.get(index)));
            Request request = requestBuilder.build();
            // Evicting the pool makes each probe open its own connection instead of riding on one
            // kept from an earlier request.
            client.connectionPool().evictAll();
            // Any HTTP status counts as success, because only an exception from execute marks the
            // URL as failed; the body is closed to release the connection.
            Response response = client.newCall(request).execute();
            if (response.body() != null) {
                response.body().close();
            }
            Logger.i("testGoogle success " + request.url());
            return new TestResult(result);
        } catch (Exception e) {
            // On failure the logged URL is the unmapped list entry, not the mapped one sent in the
            // request.
            Logger.i("testGoogle error " + urls.get(index) + " \n " + e);
            result = false;

            return new TestResult(result);
        }
    }
}
