/*
 * Exercises the host depend objects that InitBuilder.INSTANCE hands the mini-app runtime, inside a
 * Robolectric activity. The first test clicks the two buttons of the permission dialog, and both
 * report into one shared results list. It then runs a boltsCall whose continuation is awaited by
 * pumping the main looper, and finally toggles a collected app against the local backend while
 * checking the size of the collected list. The second test checks that the face-liveness depend
 * answers its callback only once the main looper runs, and reads the pay status from the constant
 * depend.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ss.android.minigame_api.plugin.InitBuilder;
import com.ss.android.ugc.aweme.miniapp_api.depend.IBaseLibDepend;
import com.ss.android.ugc.aweme.miniapp_api.listener.IAPIPermissionsResultAction;
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.TaskModel;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.tt.appbrandimpl.MicroAppApi;
import com.tt.appbrandimpl.MicroAppDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The host depend that the app's init hands the mini-app runtime. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppDependTest {
    @Test
    public void permissionDialogBoltsCallAndCollect() throws Exception {
        IBaseLibDepend depend = InitBuilder.INSTANCE.getMBaseLibDepend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both dialogs report into this one list, so the final assert also fixes their order: the
        // denial from the first dialog comes before the grant from the second.
        List<String> results = new ArrayList<>();
        IAPIPermissionsResultAction action = new IAPIPermissionsResultAction() {
            @Override
            public void onGranted() {
                results.add("granted");
            }

            @Override
            public void onDenied(String permission) {
                results.add("denied " + permission);
            }
        };
        // The cast to MicroAppDialog relies on the dialog that openPermissionDialog returns. The
        // negative button must route to onDenied with the permission name and must also dismiss
        // the dialog, which the next assert checks.
        Dialog dialog = depend.openPermissionDialog(activity, "", "camera", "use the camera", action);
        ((MicroAppDialog) dialog).getNegativeButton().performClick();
        assertFalse(dialog.isShowing());
        ((MicroAppDialog) depend.openPermissionDialog(activity, "", "camera", "", action)).getPositiveButton().performClick();
        assertEquals(List.of("denied camera", "granted"), results);

        // the background result reaches the continuation on the main thread
        AtomicReference<TaskModel> done = new AtomicReference<>();
        // The continuation is expected on the main thread, so the await below idles the main
        // looper on every poll. Without that idle, done would stay null and the await would never
        // succeed.
        depend.boltsCall(0, task -> "answer", done::set, false);
        SearchTestSupport.await(() -> {
            ShadowLooper.idleMainLooper();
            return done.get() != null;
        });
        assertEquals("answer", done.get().result);
        assertFalse(done.get().isFaulted);

        // uncollecting leaves the app out of the collected list; collecting it again puts it back
        SearchTestSupport.startBackend();
        // Status 0 uncollects the app and status 1 collects it again. The list sizes of 2 and then
        // 3 come from the data that startBackend serves, fetched here with the arguments 0 and 20.
        assertFalse(MicroAppApi.updateCollectedMicroAppStatus("tt0000", 0).isCollected);
        assertEquals(2, MicroAppApi.getCollectedMicroAppList(0, 20).microAppInfos.size());
        assertTrue(MicroAppApi.updateCollectedMicroAppStatus("tt0000", 1).isCollected);
        assertEquals(3, MicroAppApi.getCollectedMicroAppList(0, 20).microAppInfos.size());
    }

    @Test
    public void faceLivenessAnswersTheCertPluginsResultOnTheMainThread() {
        List<String> heard = new ArrayList<>();
        InitBuilder.INSTANCE.getMFacialVerifyDepend().startFaceLive(Robolectric.buildActivity(Activity.class).setup().get(),
                new java.util.HashMap<>(), new com.ss.android.ugc.aweme.miniapp_api.depend.IFacialVerifyDepend.IFaceLiveCallback() {
                    @Override
                    public void onDetectFaceLiveFinish(int status, int errorCode, String errorMsg, String bizContent, String certifyId, int servicePlatform) {
                        heard.add(status + " " + errorMsg);
                    }

                    @Override
                    public void onLiveCertConfirmFinish(int status, int errorCode, String errorMsg, org.json.JSONObject data) {
                    }
                });
        // Nothing may arrive synchronously. The result is posted to the main looper, and only
        // idling it delivers status -1 with the unavailable message.
        assertTrue(heard.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Collections.singletonList("-1 identity verification is not available"), heard);
        assertEquals(9000, InitBuilder.INSTANCE.getMConstantDepend().getPayAliSuccessStatus());
    }
}
