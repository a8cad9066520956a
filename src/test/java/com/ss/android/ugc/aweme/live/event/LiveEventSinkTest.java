/*
 * Checks the live event sink that the service manager returns. A status reported with a JSON extra
 * holding creative_id and log_extra must reach the AppLog tag carrying both fields. A status
 * reported with a null extra must not log its status. A bridge value that is set is kept in the JS
 * bridge store, and setting it to null removes the key instead of storing null.
 */
package com.ss.android.ugc.aweme.live.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.live.LiveEventSink;
import com.ss.android.ugc.aweme.web.jsbridge.store.JsBridgeStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The live event sink that the app registers: ad statuses with their creative, and bridge values. */
@RunWith(RobolectricTestRunner.class)
public class LiveEventSinkTest {
    @Test
    public void reportsStatusesWithTheAdAndKeepsBridgeValues() throws Exception {
        LiveEventSink sink = ServiceManager.get().getService(LiveEventSink.class);
        // Clearing first keeps log lines written during startup out of the checks.
        ShadowLog.clear();
        sink.reportStatusWithExtra(3, new JSONObject().put("creative_id", 77).put("log_extra", "lx"));
        sink.reportStatusWithExtra(4, null);
        String log = ShadowLog.getLogsForTag("AppLog").toString();
        assertTrue(log, log.contains("live_ad_status") && log.contains("creative_id=77") && log.contains("log_extra=lx"));
        assertFalse("a status without its ad is dropped", log.contains("status=4"));

        sink.setBridgeValue("room", "42");
        assertEquals("42", JsBridgeStore.bridgeValues().get("room"));
        sink.setBridgeValue("room", null);
        assertFalse(JsBridgeStore.bridgeValues().containsKey("room"));
    }
}
