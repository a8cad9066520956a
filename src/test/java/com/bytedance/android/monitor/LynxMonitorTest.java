/*
 * Checks LynxMonitor's page lifecycle hooks against a WebMonitor that records what it would
 * upload. registeredView puts a LynxView into MonitorHub's view registry with sending enabled.
 * MonitorHub's navigation and performance caches, keyed by view, then hold each page's navigation
 * id and timings. The first test follows a start, a first screen and a native error through to two
 * sent records. The second lets a finished, filled page reach its delayed blank check.
 */
package com.bytedance.android.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bytedance.android.monitor.lynx.LynxMonitor;
import com.bytedance.android.monitor.lynx.MonitorHub;
import com.bytedance.android.monitor.lynx.data.LynxNativeErrorData;
import com.bytedance.android.monitor.lynx.registry.LynxViewInfo;
import com.bytedance.android.monitor.webview.WebMonitor;
import com.lynx.tasm.LynxView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LynxMonitorTest {
    /**
     * JUnit builds a new test instance for each test, so each test starts with its own monitor and
     * an empty sent list.
     */
    private final LynxMonitor monitor = new LynxMonitor();
    private final WebMonitor upload = new WebMonitor();

    private LynxView registeredView(boolean blankCheck) {
        LynxView view = new LynxView(RuntimeEnvironment.getApplication());
        LynxViewInfo info = new LynxViewInfo("store", upload);
        info.setSendEnabled(true);
        info.setBlankCheckEnabled(blankCheck);
        // Writes straight into the registry map, keyed by the view object itself, with the "store"
        // name and this test's upload sink.
        MonitorHub.getInstance().getViewRegistry().getViews().put(view, info);
        return view;
    }

    @Test
    public void aFailedPageSendsItsErrorAndTheTimesOfItsOneNavigation() throws Exception {
        LynxView view = registeredView(false);
        monitor.onPageStart("https://shop.local/page", view);
        // The id is read right after the first onPageStart, so it is the one that start created.
        String navigationId = MonitorHub.getInstance().getNavigationCache().get(view).getNavigationId();
        monitor.onFirstScreen(view);
        // A second start of the same view keeps its records.
        monitor.onPageStart("https://shop.local/page", view);
        // The id is unchanged after the second start, and the first-screen time recorded before it
        // is still positive.
        assertEquals(navigationId, MonitorHub.getInstance().getNavigationCache().get(view).getNavigationId());
        assertTrue(MonitorHub.getInstance().getPerfCache().get(view).getFirstScreenTime() > 0);

        LynxNativeErrorData error = new LynxNativeErrorData();
        error.setErrorCode(100);
        error.setErrorMsg("template load failed");
        // One native error sends two records, in order: the error itself, tagged with the current
        // navigation id, then the performance record carrying the first-screen time.
        monitor.onNativeError(error, view);
        List<JSONObject> sent = upload.getSent();
        assertEquals(2, sent.size());
        assertEquals("nativeError", sent.get(0).getString("event_type"));
        assertEquals("template load failed", sent.get(0).getJSONObject("native_info").getString("error_msg"));
        assertEquals(navigationId, sent.get(0).getJSONObject("native_base").getString("navigation_id"));
        assertEquals("performance", sent.get(1).getString("event_type"));
        assertTrue(sent.get(1).getJSONObject("native_info").getLong("first_screen_time") > 0);

        // A view that never started its page sends nothing.
        monitor.onNativeError(error, registeredView(false));
        // The count stays at two: the unstarted view produces neither an error record nor a
        // performance record.
        assertEquals(2, upload.getSent().size());
    }

    @Test
    public void twoSecondsAfterTheFinishAFilledPageIsCheckedForBlankness() throws Exception {
        LynxView view = registeredView(true);
        // The view and its text child are both laid out at 400 by 400, so the text covers the
        // whole page and more than half of it counts as effective.
        view.layout(0, 0, 400, 400);
        TextView text = new TextView(view.getContext());
        text.setText("Goods");
        view.addView(text);
        text.layout(0, 0, 400, 400);
        monitor.onPageStart("https://shop.local/page", view);
        monitor.onPageFinish(view);
        // Polls up to 150 times with 20 ms sleeps, about 3 seconds, which covers the two-second
        // wait before the blank check.
        for (int i = 0; i < 150 && upload.getSent().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // get(0) throws if nothing arrived within the polling time.
        JSONObject blank = upload.getSent().get(0);
        assertEquals("blank", blank.getString("event_type"));
        assertTrue(blank.getJSONObject("native_info").getDouble("effective_percentage") > 0.5);
    }
}
