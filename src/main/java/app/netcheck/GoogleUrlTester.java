package app.netcheck;

import android.util.Log;

import com.brameria.dev.fastconnect.beans.TestResult;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdManager;
import httpcall.HttpCall;
import httpclient.HttpClient;
import httpclient.HttpResponse;
import httpclient.RequestBuilder;
import httprequest.HttpRequest;
import logging.Logger;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Checks reachability of one URL in the list. Any exception, including an index out of range,
 * yields a failed TestResult instead of propagating.
 */
public final class GoogleUrlTester implements Callable {
    public final List urls;
    public final int index;
    public final HttpClient client;
    public GoogleUrlTester(List urls, int index, HttpClient client) {
        this.urls = urls;
        this.index = index;
        this.client = client;
    }

    @Override
    public final Object call() {
        boolean result = true;
        List urls = this.urls;
        int index = this.index;
        HttpClient client = this.client;
        NativeAd nativeAd = AdManager.nativeAd;
        Log.e("!AdTag", "!\u8BBF\u95EE \u5F00\u59CB\u8BBF\u95EE ");
        try {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url((String) urls.get(index));
            HttpRequest request = requestBuilder.build();
            // Pooled connections are evicted first, so the check opens a fresh connection and does
            // not reuse one made before the route changed.
            client.connectionPool.evictAll();
            HttpCall call = new HttpCall(client, request, false);
            HttpResponse response = call.execute();
            // Only completion of the call counts as success. The status code is never checked, and
            // the body is closed unread.
            if (response.body != null) {
                response.body.close();
            }
            Logger.info("testGoogle success " + request.url);
            return new TestResult(result);
        } catch (Exception e) {
            Logger.info("testGoogle error " + urls.get(index) + " \n " + e);
            result = false;

            return new TestResult(result);
        }
    }
}
