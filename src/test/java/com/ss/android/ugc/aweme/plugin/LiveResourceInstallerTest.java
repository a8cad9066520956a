/*
 * Checks that installLiveResource calls its done callback once for each call, both before the live
 * resource package is marked installed and after.
 */
package com.ss.android.ugc.aweme.plugin;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveResourceInstallerTest {
    @Test
    public void theCallerIsToldWhenTheInstallEndsWhetherOrNotItInstalled() {
        AtomicInteger finished = new AtomicInteger();
        // The count is read right after the call, so the callback must run before
        // installLiveResource returns.
        LiveResourceInstaller.getInstance().installLiveResource(RuntimeEnvironment.getApplication(), false, finished::incrementAndGet);
        assertEquals(1, finished.get());
        ((PluginService) PluginService.createIPluginServicebyMonsterPlugin(false)).markInstalled("com.ss.android.ies.live.liveresource");
        LiveResourceInstaller.getInstance().installLiveResource(RuntimeEnvironment.getApplication(), false, finished::incrementAndGet);
        assertEquals(2, finished.get());
    }
}
