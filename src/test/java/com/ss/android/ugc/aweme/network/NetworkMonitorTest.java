/*
 * Starts a local backend and checks that one network check reports the backend's network-check URL
 * and then a successful finish. A second check made straight after the first is skipped. The
 * callback messages go into a CopyOnWriteArrayList because the test thread polls and reads the
 * list while callbacks may still append to it.
 */
package com.ss.android.ugc.aweme.network;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.aweme.network.callback.NetworkCallback;
import com.ss.android.ugc.aweme.network.callback.NetworkListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {
    @Test
    public void aCheckReportsTheAnsweringUrlAndAnotherWithinAMinuteIsSkipped() throws Exception {
        String host = localbackend.LocalBackend.start();
        List<String> told = new CopyOnWriteArrayList<>();
        NetworkListener monitor = NetworkMonitor.getInstance(false);
        monitor.startNetworkCheck(RuntimeEnvironment.getApplication(), new NetworkCallback() {
            @Override
            public void onFailed(int code, String message) {
                told.add("failed " + code);
            }

            @Override
            public void onUrlReady(String url) {
                told.add("ready " + url);
            }

            @Override
            public void onFinished(boolean success, String message) {
                told.add("finished " + success);
            }
        });
        // Two checks run back to back. Only the first may produce messages, so the list must end
        // with exactly two entries.
        monitor.checkNetwork();
        monitor.checkNetwork();
        // The loop polls every 20 ms, up to 250 times (about 5 s), until two messages arrive. The
        // further 200 ms sleep gives a second check time to add messages, which the exact equality
        // below would then catch.
        for (int i = 0; i < 250 && told.size() < 2; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        assertEquals(List.of("ready " + host + "/aweme/v1/network/check/", "finished true"), told);
    }
}
