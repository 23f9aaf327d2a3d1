/*
 * Tracks one business stats record and checks that it reaches an HTTP collector started on
 * loopback, in the expected query and body form, and that nothing stays in the local save
 * directory afterwards. The upload address and save count come from system properties set before
 * the SDK and manager are created, and cleared in finally so they do not leak into other tests.
 */
package com.elravo.sdk.stats.wa;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elravo.api.GlobalConfig;
import com.elravo.api.NoahSdk;
import com.elravo.api.NoahSdkConfig;
import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.stats.common.StatsConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaBusinessStatsManagerTest {
    @Test
    public void trackedRecordIsSavedThenUploadedToTheConfiguredCollector() throws Exception {
        // The server handler runs on its own thread, so the list must tolerate writes from it.
        List<String> received = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below for the upload
        // address.
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/log", exchange -> {
            received.add(exchange.getRequestURI().getQuery() + "\n" + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] answer = "retcode=0".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        collector.start();
        try {
            System.setProperty("wa_bus_upload_url", "http://127.0.0.1:" + collector.getAddress().getPort() + "/log");
            System.setProperty("wa_bus_save_count", "0");
            Application app = RuntimeEnvironment.getApplication();
            NoahSdk.init(app, new NoahSdkConfig.Builder().build(), new GlobalConfig.Builder().build());
            WaBusinessStatsManager manager = new WaBusinessStatsManager(AdContext.getInstance(), new StatsConfig());
            manager.setupUploader();

            manager.track("ad", "ad_show", Collections.singletonMap("slot", "s1"));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, received.size());
            // The limit of 2 splits only at the first newline, leaving the body's own lines whole.
            String[] request = received.get(0).split("\n", 2);
            assertTrue(request[0], request[0].matches("zip=gzip&app=YOUR_WA_APP_ID&uuid=\\p{XDigit}{32}&vno=\\d+&chk=\\p{XDigit}{8}"));
            // The body is a type line, then one line whose fields are joined by backticks: event
            // category, action, then the tracked map's entries.
            assertEquals("lt=uc\nev_ct=ad`ev_ac=ad_show`slot=s1", request[1]);
            assertArrayEquals(new String[0], new File(app.getFilesDir(), "noah_ads/wa_bus_data").list());
        } finally {
            System.clearProperty("wa_bus_upload_url");
            System.clearProperty("wa_bus_save_count");
            collector.stop(0);
        }
    }
}
