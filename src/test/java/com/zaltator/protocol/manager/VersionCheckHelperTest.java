/*
 * Runs VersionCheckHelper's firmware and app update checks against a local HTTP server under
 * Robolectric and checks what each check reports to its delegate. setUp serves three paths: a
 * table of three device items, a 500 status, and a body that is not JSON. Each test passes one
 * path's URL and a device type. A Delegate records every callback as a string, and its await
 * drains the main looper until two events have arrived. Each test gets a fresh server on a free
 * port, which tearDown stops.
 */
package com.zaltator.protocol.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zaltator.protocol.data.BHUpgrateInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckHelperTest {
    /**
     * Recreated for every test by setUp and stopped by tearDown, so handlers never carry over
     * between tests.
     */
    private HttpServer server;
    private String base;

    /** Records what a check reports. */
    private static class Delegate implements VersionCheckHelper.IVersionCheckDelegate {
        /**
         * Every check the tests run is expected to give exactly two entries: "checking", then one
         * outcome.
         */
        final List<String> events = new ArrayList<>();

        public void onChecking() {
            events.add("checking");
        }

        public void onResult(int arg, Object newVersion) {
            // The cast assumes onResult hands over the matched table item; anything else would
            // throw a ClassCastException here.
            events.add(arg + " " + ((BHUpgrateInfo.BHUpgradeItem) newVersion).DeviceType);
        }

        public void onFailed(int what) {
            events.add("failed " + what);
        }

        public void onResultNotFound() {
            events.add("not found");
        }

        /** Delivers the results the check threads post to the main looper. */
        List<String> await() throws InterruptedException {
            // Polls for at most 1000 rounds of 10 ms, about 10 seconds, and stops as soon as
            // "checking" and one outcome are in. Idling the main looper on each round runs the
            // callbacks the check threads have posted there.
            for (int i = 0; i < 1000 && events.size() < 2; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return events;
        }
    }

    private void serve(String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, not its character count, so the
            // client reads exactly the bytes written.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/table", 200, "{\"UpgradeTable\":[{\"DeviceType\":\"W1\"},{\"DeviceType\":\"W2\"},{\"DeviceType\":\"W3\"}]}");
        serve("/error", 500, "{}");
        serve("/text", 200, "this is not the table");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private List<String> firmware(String path, String deviceType) throws InterruptedException {
        Delegate delegate = new Delegate();
        VersionCheckHelper.getInstance().checkingFMUpgrade(RuntimeEnvironment.getApplication(), base + path, deviceType, delegate);
        return delegate.await();
    }

    @Test
    public void firmwareAndAppChecksEachReportTheirOwnDevicesItem() throws Exception {
        Delegate firmware = new Delegate();
        Delegate app = new Delegate();
        // Both checks are started before either is awaited, so they run at the same time. Each
        // delegate must still get only its own device's item, with 16 for the firmware check and
        // 17 for the app check.
        VersionCheckHelper.getInstance().checkingFMUpgrade(RuntimeEnvironment.getApplication(), base + "/table", "W2", firmware);
        VersionCheckHelper.getInstance().checkAppUpdate(base + "/table", "W3", app);
        assertEquals(List.of("checking", "16 W2"), firmware.await());
        assertEquals(List.of("checking", "17 W3"), app.await());
    }

    @Test
    public void anUnknownDeviceIsNotFound() throws Exception {
        assertEquals(List.of("checking", "not found"), firmware("/table", "X9"));
    }

    @Test
    public void anErrorStatusOrABodyThatIsNotTheTableFails() throws Exception {
        // A 500 status and a 200 body that is not the table both end in onFailed with 2, not in
        // onResultNotFound.
        assertEquals(List.of("checking", "failed 2"), firmware("/error", "W1"));
        assertEquals(List.of("checking", "failed 2"), firmware("/text", "W1"));
    }
}
