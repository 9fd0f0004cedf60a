// Stand-in for ndt7-client-android's NDTTest (net.measurementlab:ndt7-client-android is not served here).
// It measures a real transfer, over the given OkHttp client, against the server whose base URL the
// system property "ndt7.server" holds (the local backend stand-in): GET {base}/ndt7/download is read
// to its end, then POST {base}/ndt7/upload is sent; each lasts at most 10 s.
package net.measurementlab.ndt7.android;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import net.measurementlab.ndt7.android.models.ClientResponse;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * A download and/or upload test. Progress (about four times a second) and the end are reported on
 * the test's worker thread; one test runs at a time.
 */
public abstract class NDTTest {
    public enum TestType {
        DOWNLOAD, UPLOAD, DOWNLOAD_AND_UPLOAD
    }

    private static final long MAX_MICROS = 10_000_000L;
    private static final long REPORT_MICROS = 250_000L;

    private final OkHttpClient client;
    private final Semaphore running = new Semaphore(1);
    private volatile boolean stopped;
    private volatile Call call;
    private ExecutorService executor;

    public NDTTest(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The library also has measurement callbacks that carry the server's own figures; this stub
     * has none and reports only these client-side counts.
     */
    public void onDownloadProgress(ClientResponse clientResponse) {
    }

    public void onUploadProgress(ClientResponse clientResponse) {
    }

    public void onFinished(ClientResponse clientResponse, Throwable error, TestType testType) {
    }

    public void startTest(TestType testType) {
        if (!running.tryAcquire()) {
            return;
        }
        stopped = false;
        executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ClientResponse last = null;
            Throwable error = null;
            try {
                // The library finds its server through the M-Lab locate service and speaks ndt7
                // over WebSockets; this stub uses only the base URL in this property, over plain
                // HTTP.
                String base = System.getProperty("ndt7.server");
                if (base == null || base.isEmpty()) {
                    throw new IOException("no ndt7 server set (system property ndt7.server)");
                }
                if (testType != TestType.UPLOAD) {
                    last = download(base);
                }
                if (testType != TestType.DOWNLOAD && !stopped) {
                    last = upload(base);
                }
            } catch (Throwable e) {
                error = stopped ? null : e;
            }
            running.release();
            onFinished(last, error, testType);
        });
    }

    public void stopTest() {
        stopped = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private ClientResponse download(String base) throws IOException {
        Call current = client.newCall(new Request.Builder().url(base + "/ndt7/download").build());
        call = current;
        long start = System.nanoTime();
        long bytes = 0;
        long reported = 0;
        ClientResponse response = new ClientResponse(0, 0, "download");
        try (Response reply = current.execute()) {
            if (!reply.isSuccessful() || reply.body() == null) {
                throw new IOException("download: HTTP " + reply.code());
            }
            InputStream in = reply.body().byteStream();
            byte[] buffer = new byte[16 * 1024];
            int read;
            while (!stopped && (read = in.read(buffer)) != -1) {
                bytes += read;
                long micros = (System.nanoTime() - start) / 1000;
                if (micros - reported >= REPORT_MICROS) {
                    reported = micros;
                    ClientResponse progress = new ClientResponse(micros, bytes, "download");
                    response = progress;
                    onDownloadProgress(progress);
                }
                if (micros >= MAX_MICROS) {
                    break;
                }
            }
        }
        ClientResponse end = new ClientResponse((System.nanoTime() - start) / 1000, bytes, "download");
        return bytes > 0 ? end : response;
    }

    private ClientResponse upload(String base) throws IOException {
        long start = System.nanoTime();
        long[] sent = {0};
        byte[] chunk = new byte[16 * 1024];
        new Random().nextBytes(chunk);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long reported = 0;
                while (!stopped) {
                    sink.write(chunk);
                    sink.flush();
                    sent[0] += chunk.length;
                    long micros = (System.nanoTime() - start) / 1000;
                    if (micros - reported >= REPORT_MICROS) {
                        reported = micros;
                        ClientResponse progress = new ClientResponse(micros, sent[0], "upload");
                        onUploadProgress(progress);
                    }
                    if (micros >= MAX_MICROS) {
                        break;
                    }
                }
            }
        };
        Call current = client.newCall(new Request.Builder().url(base + "/ndt7/upload").post(body).build());
        call = current;
        try (Response reply = current.execute()) {
            if (!reply.isSuccessful()) {
                throw new IOException("upload: HTTP " + reply.code());
            }
        }
        return new ClientResponse((System.nanoTime() - start) / 1000, sent[0], "upload");
    }
}
