/*
 * Checks the platform layer under Robolectric: the service table filled at app start, schema
 * routing to runtimes by tech type, main-thread helpers, activity-result plumbing, the signed-out
 * account service and MD5-checked downloads. BdpManager and ServiceRegistry are process-wide, so
 * tests that change them put things back. A replaced service is restored in a finally block. The
 * added runtime and the static AccountService.bindResult are reset after each test. The download
 * helper turns the listener's callbacks into a blocking call that returns a short label.
 */
package com.bytedance.bdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil;
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener;
import com.bytedance.bdp.bdpbase.core.BdpError;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpbase.core.IBdpApp;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpplatform.util.BdpActivtiyResultRequest;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadListener;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadService;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadTask;
import com.bytedance.bdp.serviceapi.defaults.happy.BdpHappyService;
import com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpBindPhoneNumberCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpGetMaskedPhoneCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpLoginCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;
import com.bytedance.bdp.services.ServiceRegistry;
import com.ss.android.ugc.aweme.AccountService;
import com.tt.appbrandimpl.bdp.View.BdpTransferActivity;
import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener;
import com.tt.miniapphost.entity.PreLoadAppEntity;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BdpPlatformTest {
    /**
     * The FakeApp a test put into the shared runtime list, kept so reset can take it out again.
     */
    private IBdpApp added;

    @After
    public void reset() {
        if (added != null) {
            ServiceRegistry.lynxAppServices.remove(added);
        }
        // bindResult is static and the binding test sets it, so it goes back to 0 after each test.
        AccountService.bindResult = 0;
    }

    /** A runtime that claims the given tech types and records what it was asked to open. */
    private static final class FakeApp implements IBdpApp {
        final String[] types;
        final List<String> opened = new ArrayList<>();

        FakeApp(String... types) {
            this.types = types;
        }

        @Override
        public String[] getBdpAppTechTypes() {
            return types;
        }

        @Override
        public BdpError open(String schema, BdpStartUpParam param, BdpAppStatusListener listener) {
            opened.add(schema);
            return null;
        }

        @Override
        public void preloadApp(List<PreLoadAppEntity> infos, Map<String, String> reportMap, MiniAppPreloadListCheckListener listener) {
        }

        @Override
        public void onClose() {
        }
    }

    @Test
    public void theAppInitFillsTheServiceTableAndDynamicRegistrationsComeFirst() {
        BdpManager manager = BdpManager.getInst();
        // The app's init has already filled the service map, so these lookups succeed without any
        // setup here.
        assertFalse(BdpManager.getServiceMap().isEmpty());
        assertNotNull(manager.getService(BdpAccountService.class));
        assertNotNull(manager.getService(BdpPlatformService.class));
        // Listed in the registry without an implementation: the host factory that the init registers supplies it.
        assertNotNull(manager.getService(BdpHappyService.class));

        BdpThreadService registered = manager.getService(BdpThreadService.class);
        BdpThreadService mine = new com.bytedance.bdp.bdpplatform.service.thread.BdpThreadServiceImpl();
        // A dynamic registration wins over the table entry. The previous service is put back in
        // finally because every test shares the manager.
        manager.registerService(BdpThreadService.class, mine);
        try {
            assertSame(mine, manager.getService(BdpThreadService.class));
        } finally {
            manager.registerService(BdpThreadService.class, registered);
        }

        // Asking for the runtime list again must not add to it.
        int apps = manager.getAllBdpApps().size();
        manager.getAllBdpApps();
        assertEquals(apps, manager.getAllBdpApps().size());
    }

    @Test
    public void openRoutesTheSchemaByTechTypeOrAnswersWhyNot() {
        BdpPlatformService platform = BdpManager.getInst().getService(BdpPlatformService.class);
        // An empty or unparseable schema answers code -1.
        assertEquals(-1, platform.open("", null, null).getCode());
        assertEquals(-1, platform.open("not a schema", null, null).getCode());

        String lynx = "sslocal://microapp?app_id=tt1&scene=1&tech_type=7";
        BdpStartUpParam param = new BdpStartUpParam();
        // No runtime claims tech_type 7 yet, so open answers -10101. It still stamps
        // bdp_open_start_time into the start-up params and logs an mp_schema_assess event with
        // launch_from_check=missing.
        assertEquals(-10101, platform.open(lynx, param, null).getCode());
        assertNotNull(param.get("bdp_open_start_time"));
        boolean assessed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assessed |= item.msg.startsWith("mp_schema_assess") && item.msg.contains("launch_from_check=missing");
        }
        assertTrue(assessed);

        // Tech types in any order are found.
        FakeApp app = new FakeApp("9", "7");
        // Stored before the runtime is added, so reset removes it even if an assertion below
        // fails.
        added = app;
        ServiceRegistry.lynxAppServices.add(app);
        // The fake claims 9 and 7, so the tech_type=7 schema reaches it and open passes its null
        // result back.
        assertNull(platform.open(lynx, null, null));
        assertEquals(1, app.opened.size());
        // A schema with no tech_type is routed to the same runtime too, making two opens.
        assertNull(platform.open("sslocal://microapp?app_id=tta8e5de5837cfcdb1", null, null));
        assertEquals(2, app.opened.size());
    }

    @Test
    public void threadHelpersRunUiWorkOnTheMainThreadAndCancelIt() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        CountDownLatch posted = new CountDownLatch(1);
        // The worker posts to the UI thread and then counts down, so once the latch opens the post
        // has been made; Robolectric's main looper runs it only when idled.
        BdpThreadUtil.runOnWorkThread(() -> {
            BdpThreadUtil.runOnUIThread(() -> ranOn.set(Thread.currentThread()));
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());

        AtomicInteger runs = new AtomicInteger();
        Runnable delayed = runs::incrementAndGet;
        // Cancelled before its one-second delay runs out, so idling for two seconds must not run
        // it.
        BdpThreadUtil.runOnUIThread(delayed, 1000L);
        BdpThreadUtil.cancelUIRunnable(delayed);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(0, runs.get());
    }

    @Test
    public void activityResultReachesItsCallbackOnceWhateverItsHash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger results = new AtomicInteger();
        BdpActivtiyResultRequest.Callback callback = new BdpActivtiyResultRequest.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                results.incrementAndGet();
            }

            @Override
            public int hashCode() {
                return -5;
            }
        };
        // Runs the main-looper work left from setting up the activity before the request starts.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(activity, BdpTransferActivity.class);
        new BdpActivtiyResultRequest(activity).startForResult(intent, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowActivity records the launch, giving the intent and request code actually used.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BdpTransferActivity.class.getName(), started.intent.getComponent().getClassName());
        // Android delivers no result for a negative request code.
        assertTrue(started.requestCode >= 0);
        // Feeding the result back for that intent must reach the callback exactly once.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(1, results.get());
    }

    @Test
    public void accountServiceAnswersForTheSignedOutHost() throws Exception {
        BdpAccountService account = BdpManager.getInst().getService(BdpAccountService.class);
        // For the signed-out host, getUserInfo reports no login and the default locale's language.
        BdpUserInfo info = account.getUserInfo();
        assertFalse(info.isLogin);
        assertEquals(java.util.Locale.getDefault().getLanguage(), info.language);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> answer = new AtomicReference<>();
        account.login(activity, new BdpLoginCallback() {
            @Override
            public void onSuccess(BdpUserInfo userInfo) {
                answer.set("ok");
            }

            @Override
            public void onCancel(String errCode, String errMsg) {
                answer.set("cancel");
            }
        });
        // login answers onCancel before it returns, so the check needs no waiting.
        assertEquals("cancel", answer.get());

        account.getMaskedPhone(new BdpGetMaskedPhoneCallback() {
            @Override
            public void onSuccess(String maskedPhone) {
                answer.set(maskedPhone);
            }

            @Override
            public void onFail(String errorMsg) {
                answer.set("fail " + errorMsg);
            }
        });
        // getMaskedPhone fails at once with the message carrier service unavailable.
        assertEquals("fail carrier service unavailable", answer.get());

        // Binding: the transfer screen's answer reaches the mini-app's callback.
        AccountService.bindResult = 1;
        account.bindPhoneNumber(activity, new BdpBindPhoneNumberCallback() {
            @Override
            public void onSuccess() {
                answer.set("bound");
            }

            @Override
            public void onFail() {
                answer.set("not bound");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Running the transfer activity from the started intent sets its result code. With
        // bindResult at 1, feeding that code back to the original activity reaches onSuccess.
        BdpTransferActivity transfer = Robolectric.buildActivity(BdpTransferActivity.class, started).setup().get();
        shadowOf(activity).receiveResult(started, shadowOf(transfer).getResultCode(), null);
        assertEquals("bound", answer.get());
    }

    @Test
    public void downloadKeepsAFileWhoseMd5MatchesAndDropsOneThatDoesNot() throws Exception {
        // A mini-app package that the local backend serves.
        com.ss.android.ugc.aweme.search.SearchTestSupport.startBackend();
        // Reads the same package file the backend serves and hex-encodes its MD5 digest, two
        // lowercase digits per byte, as the expected checksum.
        byte[] pkg = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/localbackend/data/download/tt1.ttpkg"));
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(pkg)) {
            md5.append(String.format("%02x", b));
        }
        // The backend's base address is read from a system property.
        String url = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) + "/download/tt1.ttpkg";
        File dir = RuntimeEnvironment.getApplication().getCacheDir();

        BdpDownloadTask good = new BdpDownloadTask(url, md5.toString(), dir.getPath(), "good.ttpkg");
        assertEquals("success", download(good));
        // The kept file has exactly the package's length.
        assertEquals(pkg.length, new File(good.getDownloadFilePath()).length());

        // With a wrong digest the download fails with md5 mismatch, and no bad.ttpkg is left in
        // the cache dir.
        BdpDownloadTask bad = new BdpDownloadTask(url, "0123456789abcdef0123456789abcdef", dir.getPath(), "bad.ttpkg");
        assertEquals("failed md5 mismatch", download(bad));
        assertFalse(new File(dir, "bad.ttpkg").exists());
    }

    /**
     * Starts the download and blocks up to ten seconds for success or failure, returning success
     * or failed followed by the message. The other callbacks are ignored.
     */
    private static String download(BdpDownloadTask task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        BdpManager.getInst().getService(BdpDownloadService.class).downloadFile(task, new BdpDownloadListener() {
            @Override
            public void onDownloadPrepared(BdpDownloadTask t) {
            }

            @Override
            public void onDownloadStart(BdpDownloadTask t) {
            }

            @Override
            public void onDownloadProgress(BdpDownloadTask t, long curBytes, long totalBytes) {
            }

            @Override
            public void onDownloadSuccess(BdpDownloadTask t) {
                result.set("success");
                done.countDown();
            }

            @Override
            public void onDownloadFailed(BdpDownloadTask t, String errorMsg, Throwable e) {
                result.set("failed " + errorMsg);
                done.countDown();
            }

            @Override
            public void onDownloadCanceled(BdpDownloadTask t) {
            }

            @Override
            public void onDownloadPaused(BdpDownloadTask t) {
            }

            @Override
            public void onDownloadActions(String action, BdpDownloadTask t, Object info) {
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }
}
