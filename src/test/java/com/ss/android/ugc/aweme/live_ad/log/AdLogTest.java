/*
 * Checks the two outputs of the pooled log builder. send() must write the event to the AppLog tag
 * with category umeng, the value, the refer, the ad-event flag and the extra JSON. It then returns
 * the builder to the pool, so the next obtain hands back the same instance. Reusing that builder
 * for log() with a live-event flag must write the tagged event without the refer set before, so
 * the builder is reset between uses.
 */
package com.ss.android.ugc.aweme.live_ad.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Live ad events through the host that the app sets at start: the pooled builder's two ways out. */
@RunWith(RobolectricTestRunner.class)
public class AdLogTest {
    @Test
    public void sendsFlatParamsAndLogsTheTaggedEventThenReusesTheBuilder() throws Exception {
        ShadowLog.clear();
        AdLog.LogBuilder builder = AdLog.obtain();
        builder.setEventName("live_ad_show").setTag("live_ad").setLabel("show").setValue(42L)
                .setRefer("card").setExtraData(new JSONObject().put("k", "v")).send();
        String sent = ShadowLog.getLogsForTag("AppLog").toString();
        assertTrue(sent, sent.contains("live_ad_show") && sent.contains("category=umeng") && sent.contains("value=42")
                && sent.contains("refer=card") && sent.contains("is_ad_event=1") && sent.contains("{\"k\":\"v\"}"));
        assertSame("a sent builder goes back to the pool", builder, AdLog.obtain());

        ShadowLog.clear();
        builder.setTag("live_ad").setLabel("othershow").setValue(7L).setLiveEvent("1").log(RuntimeEnvironment.getApplication());
        String logged = ShadowLog.getLogsForTag("AppLog").toString();
        assertTrue(logged, logged.contains("othershow") && logged.contains("is_ad_live_event=1"));
        assertFalse("the earlier refer is not kept", logged.contains("refer=card"));
    }
}
