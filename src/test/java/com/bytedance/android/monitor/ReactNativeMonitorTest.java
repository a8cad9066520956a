/*
 * Follows a ReactRootView through ReactNativeMonitor. An attach listener ties the monitor to the
 * view's React context, and timing events from the CatalystInstanceImpl fill a performance record
 * that is sent when the page finishes. Detaching the view sends a blank record and empties the
 * monitor's weak root-view reference. Records go to a WebMonitor sink. await pumps the main looper
 * until the expected number has arrived, because records can arrive after the triggering call
 * returns.
 */
package com.bytedance.android.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.monitor.reactnative.ReactNativeMonitor;
import com.bytedance.android.monitor.reactnative.config.ReactConfig;
import com.bytedance.android.monitor.webview.WebMonitor;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeMonitorTest {
    /**
     * Returns whatever was sent once count is reached, or after 200 rounds of idling plus a 10 ms
     * sleep, about 2 seconds. Callers index into the list, so a timeout shows up as an index
     * error.
     */
    private static List<JSONObject> await(WebMonitor upload, int count) throws InterruptedException {
        for (int i = 0; i < 200 && upload.getSent().size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return upload.getSent();
    }

    @Test
    public void anAttachedPageReportsItsTimingsOnFinishAndAnExposureSampleOnDetach() throws Exception {
        WebMonitor upload = new WebMonitor();
        ReactNativeMonitor monitor = new ReactNativeMonitor();
        monitor.setConfig(new ReactConfig(upload, "mall"));
        ReactRootView rootView = new ReactRootView(RuntimeEnvironment.getApplication());
        CatalystInstanceImpl catalyst = new CatalystInstanceImpl();
        rootView.setEventListener(new ReactNativeMonitor.ReactRootViewAttachListener(monitor, rootView));
        rootView.startReactApplication(new ReactInstanceManager(new ReactContext(RuntimeEnvironment.getApplication(), catalyst)));

        catalyst.onTimingEvent("FirstScreenTime", 5);
        catalyst.onTimingEvent("PageStartTime", 0);
        // PageStartTime arrives twice, 0 then 2, and the record holds 2, so a later timing with
        // the same name replaces the earlier one.
        catalyst.onTimingEvent("PageStartTime", 2);
        monitor.markVisible(false);
        // The finished payload's own PageStartTime of 0 does not override the 2 from the timing
        // events, while its PageFinishTime of 9 becomes page_finish.
        catalyst.onPageFinished(new JSONObject().put("PageFinishTime", 9).put("PageStartTime", 0));
        JSONObject timings = await(upload, 1).get(0);
        assertEquals("performance", timings.getString("event_type"));
        assertEquals("mall", timings.getString("bid"));
        assertEquals(2, timings.getLong("page_start"));
        assertEquals(5, timings.getLong("first_screen"));
        assertEquals(9, timings.getLong("page_finish"));
        // Not visible: no visible time.
        assertEquals(0, timings.getLong("visible"));

        // The detach listener is added and the weak reference set before the detach callback is
        // invoked directly; the view is never actually removed from a window.
        ReactNativeMonitor.ReactRootViewDetachListener detach = new ReactNativeMonitor.ReactRootViewDetachListener(monitor);
        rootView.addOnAttachStateChangeListener(detach);
        monitor.setRootViewReference(new WeakReference<>(rootView));
        detach.onViewDetachedFromWindow(rootView);
        // Detach sends a second record, of type blank, after the performance record.
        assertEquals("blank", await(upload, 2).get(1).getString("event_type"));
        // After detach the monitor holds no root view: its reference yields null.
        assertNull(monitor.getRootViewReference().get());
    }
}
