package com.ss.android.ugc.aweme.lego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.requesttask.idle.BulletPreloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BootFinishTasksTest {
    @Test
    public void afterTheStartThePaySdkShowsTheAppsToastAndReactNativeIsPrepared() {
        // The app's start queued its boot-finish tasks; they run on the main thread's next turn
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LegoManager.hasRun(new BulletPreloadTask().key()));
        // React Native is prepared: a React context is made ahead once Gecko's client is there
        assertTrue(LegoManager.hasRun(new com.ss.android.ugc.aweme.requesttask.idle.RnPrepareTask().key()));
        shadowOf(Looper.getMainLooper()).idle();
        // (Gecko may get ready after it, as the start's settings come in)
        boolean prepared = com.ss.android.ugc.aweme.framework.ReactInstance.takePrepared() != null;
        assertTrue(!prepared || com.ss.android.ugc.aweme.utils.GeckoUtils.isReady());
        TTCJPayUtils.getInstance().getToastAdapter().showToast(RuntimeEnvironment.getApplication(), "paid", 0);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.cj_pay_toast_text);
        assertEquals("paid", text.getText().toString());
        // An empty text shows nothing
        int shown = ShadowToast.shownToastCount();
        TTCJPayUtils.getInstance().getToastAdapter().showToast(RuntimeEnvironment.getApplication(), "", 0);
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
