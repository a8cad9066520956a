/*
 * Tests BdpTransferActivity by its proxy_type extra: with type 0, it finishes with RESULT_CANCELED
 * when AccountService.bindResult is 0 and with RESULT_OK when it is 1, while with type 1 it stays
 * open.
 */
package com.tt.appbrandimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityStack;
import com.ss.android.ugc.aweme.AccountService;
import com.tt.appbrandimpl.bdp.View.BdpTransferActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BdpTransferActivityTest {
    /**
     * bindResult is static and outlives a test, so it goes back to 0 for the next one.
     */
    @After
    public void reset() {
        AccountService.bindResult = 0;
    }

    /**
     * setup() runs create, start and resume, so a result set during launch is already there on
     * return.
     */
    private ActivityController<BdpTransferActivity> start(int proxyType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BdpTransferActivity.class).putExtra("proxy_type", proxyType);
        return Robolectric.buildActivity(BdpTransferActivity.class, intent).setup();
    }

    @Test
    public void phoneBindingAnswersTheMiniAppAndStopsCleanly() {
        ActivityController<BdpTransferActivity> unbound = start(0);
        assertTrue(unbound.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unbound.get()).getResultCode());
        // The stack still names this activity as current even though it is finishing.
        assertTrue(ActivityStack.instance.getCurrentActivityName().endsWith("BdpTransferActivity"));
        // Ends the first activity's lifecycle before the next one is launched.
        unbound.pause().stop().destroy();

        // Set before the launch, since the result is read during setup.
        AccountService.bindResult = 1;
        BdpTransferActivity bound = start(0).get();
        assertEquals(Activity.RESULT_OK, shadowOf(bound).getResultCode());

        assertFalse(start(1).get().isFinishing());
    }
}
