/*
 * Calls RemoteConfigClient against the local BackendServer: host fallback, report URL encoding,
 * AES decryption, the IP lookup and the announcement on the main screen. Suspending Kotlin
 * functions are run from Java with BuildersKt.runBlocking, and each lambda passes on the
 * continuation it is given. BackendTest provides the backend whose requests(path) list shows what
 * reached the server.
 */
package com.brameria.dev.fastconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import app.core.IpInfoReporter;
import app.netcheck.RemoteConfigClient;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.ixlanix.superconnect.R;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote config from the backend: host fallback, decryption, the IP lookup, announcements. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest extends BackendTest {
    @Test
    public void aFailingHostFallsBackToTheNext() throws Exception {
        // The stored config's host list puts an address that fails first and the local backend
        // second, so a result proves the client moved to the next host.
        SPUtils.getInstance().put("key_all_config_prefix_new_8",
                "{\"api\":{\"git\":[],\"host\":[\"http://127.0.0.1:9\",\"http://127.0.0.1:" + BackendServer.PORT + "\"],\"greport\":\"\"}}");

        Object config = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RemoteConfigClient.INSTANCE.fetchDetectionConfig(continuation));

        assertNotNull(config);
        // key_language_enable is 0 unless the fetched config stored 1, so this shows the response
        // was parsed and saved, not just received.
        assertEquals(1, SPUtils.getInstance().getInt("key_language_enable", 0));
        assertFalse(backend.requests("/getconf").isEmpty());
    }

    @Test
    public void reportValuesReachTheBackendUrlEncoded() throws Exception {
        SPUtils.getInstance().put("key_all_config_prefix_new_8",
                "{\"api\":{\"git\":[],\"host\":[],\"greport\":\"http://127.0.0.1:" + BackendServer.PORT + "\"}}");
        // The org value contains a space and an ampersand, both of which must be encoded to stay a
        // single query value.
        SPUtils.getInstance().put("key_org", "AS64500 Local & Test");

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RemoteConfigClient.INSTANCE.reportDuration("127.0.0.1", 90, continuation));

        String report = backend.requests("/report_duration").get(0);
        // The space becomes + and the & becomes %26, and the &...& around the value shows the
        // parameter was not split at the ampersand.
        assertTrue(report, report.contains("&asn=AS64500+Local+%26+Test&"));
    }

    @Test
    public void aWrongKeyOrAlteredDataDecryptsToNothing() throws Exception {
        String key = RemoteConfigClient.INSTANCE.getCipherKey();
        String sealed = BackendServer.encrypt("{\"a\":1}", key);
        // decryptAes takes the first 32 UTF-8 bytes of the cipher key as raw key bytes.
        byte[] keyBytes = Arrays.copyOfRange(key.getBytes(StandardCharsets.UTF_8), 0, 32);
        assertEquals("{\"a\":1}", RemoteConfigClient.INSTANCE.decryptAes(sealed, keyBytes));

        byte[] wrongKey = keyBytes.clone();
        // Flipping the lowest bit of the first byte gives a key that differs by one bit, and
        // decryption must then return null instead of throwing.
        wrongKey[0] ^= 1;
        assertNull(RemoteConfigClient.INSTANCE.decryptAes(sealed, wrongKey));
        // Changing only the first character of the sealed text also yields null, as does a string
        // that is not in the sealed format.
        String altered = (sealed.charAt(0) == 'A' ? 'B' : 'A') + sealed.substring(1);
        assertNull(RemoteConfigClient.INSTANCE.decryptAes(altered, keyBytes));
        assertNull(RemoteConfigClient.INSTANCE.decryptAes("not,sealed", keyBytes));
    }

    @Test
    public void theIpLookupStoresTheCountry() {
        // fetchIpInfo has stored its result by the time it returns here, since the asserts read
        // preferences right after.
        new IpInfoReporter(RuntimeEnvironment.getApplication()).fetchIpInfo();

        assertEquals("DE", SPUtils.getInstance().getString("key_country"));
        assertEquals("AS64500", SPUtils.getInstance().getString("key_org"));
        // With "DE" stored as the country, the Russian check is false.
        assertFalse(RemoteConfigClient.isRussian());
    }

    @Test
    public void theAnnouncementReachesTheMainScreen() throws Exception {
        SPUtils.getInstance().put("key_guide", true);
        // Guide done and the Pro day set to today, so the launch runs as a later one straight to
        // the main screen.
        SPUtils.getInstance().put("key_pro_today", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));

        List<Activity> screens = StartApp.run(SplashActivity.class, 30, Collections.emptyMap());

        Activity main = screens.get(screens.size() - 1);
        assertTrue(main instanceof MainActivity);
        // The banner text matches the backend's announcement, which shows it went from the fetched
        // config through the splash to the main screen.
        assertEquals("Welcome! New servers in Germany and Japan are online.",
                ((TextView) main.findViewById(R.id.tv_banner)).getText().toString());
    }
}
