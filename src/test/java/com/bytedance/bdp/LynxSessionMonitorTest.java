/*
 * Checks that a session monitor logs its launch events under the AppLog tag. The monitor is built
 * from an app runtime whose scheme info comes from a parsed mini-app scheme. Each event must carry
 * that scheme's app id and scene, an SDK version and a session id. The test calls the monitor in
 * launch order (open start, enter, load start, load result) and then scans the captured log lines
 * through the sent helper.
 */
package com.bytedance.bdp;

import static org.junit.Assert.assertTrue;

import com.bytedance.bdp.app.lynxapp.appinfo.AppRuntime;
import com.bytedance.bdp.app.lynxapp.monitor.LynxSessionMonitor;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LynxSessionMonitorTest {
    /**
     * True when some AppLog line begins with the event name and a space and contains every given
     * part. With no parts, the prefix alone decides. Parts match as substrings, so "session_id="
     * matches whether or not a value follows it.
     */
    private static boolean sent(String event, String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            boolean all = item.msg.startsWith(event + " ");
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchPhasesAreSentWithTheAppsAndTheSessionsParameters() {
        AppRuntime app = new AppRuntime();
        app.setSchemeInfo(MicroSchemaEntity.parseFromSchema("sslocal://microapp?app_id=tt1&scene=1001"));
        LynxSessionMonitor monitor = new LynxSessionMonitor(app);
        BdpStartUpParam param = new BdpStartUpParam();
        // The open start time goes into the start-up parameter before reportOpenStart receives it.
        param.put("bdp_open_start_time", System.currentTimeMillis());

        monitor.reportOpenStart(param);
        assertTrue(sent("mp_launch_start", "mp_id=tt1", "scene=1001", "miniapp_sdk_version=0.2.0", "session_id="));
        monitor.reportEnter();
        monitor.reportLoadStart();
        monitor.reportLoadResult("success", "network");
        assertTrue(sent("mp_enter", "mp_id=tt1"));
        assertTrue(sent("mp_load_result", "result_type=success", "lynx_load_pkg_type=network", "duration="));
        // From the launch's start on, events carry the session id (the device id and the start time).
        assertTrue(!sent("mp_launch_start", "session_id=,") && !sent("mp_launch_start", "session_id=}"));
        // An empty id would show as "session_id=" directly followed by a comma or a closing brace.
        // These checks fail if either event was logged that way.
        assertTrue(!sent("mp_load_result", "session_id=,") && !sent("mp_load_result", "session_id=}"));
    }
}
