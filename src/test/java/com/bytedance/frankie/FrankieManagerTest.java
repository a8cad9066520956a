/*
 * Tests the patch flow: FrankieManager.init asking the patch server, RemoteMossFetcher turning
 * server answers into PatchInfo lists, PatchLoader reading the stored list back from the
 * "ies_patch" preferences, PatchFiles removing old jars, and PatchUpdater downloading patches and
 * accepting them only by md5. FrankieManager and PatchUpdater.getInstance(app) are singletons
 * shared across tests. Tests therefore set or reset their fields directly (initialized,
 * lastUpdateTime, config, application, appliedPatches) and clear the preferences when they are
 * done.
 */
package com.bytedance.frankie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frankie.patch.PatchLoader;
import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.provider.PatchProvider;
import com.bytedance.frankie.storage.PatchFiles;
import com.ss.android.ugc.aweme.app.AppFrankieConfig;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FrankieManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * FrankieManager is a process-wide singleton, so the state an earlier test's init left behind
     * is reset before init runs again with the given config.
     */
    private static void restart(FrankieConfig config) {
        // The patch provider of this test's app, not one left from an earlier test's app.
        Robolectric.setupContentProvider(PatchProvider.class, config.getApplication().getPackageName() + ".frankie");
        FrankieManager manager = FrankieManager.getInstance();
        manager.initialized = false;
        manager.lastUpdateTime = 0;
        manager.init(config, null);
    }

    @Test
    public void initAsksThePatchServerAtTheApiHostAndStoresItsEmptyList() throws Exception {
        // Starting the local backend returns its base URL; the patch config URL must already be
        // that base plus the v3 config path.
        assertEquals(localbackend.LocalBackend.start() + "/api/plugin/config/v3/", FrankieUrlConfig.customUrl);
        AppFrankieConfig config = new AppFrankieConfig(app);
        restart(config);
        SharedPreferences sp = app.getSharedPreferences("ies_patch", 0);
        // The request runs off the test thread, so this polls every 20 ms for up to 10 seconds
        // until the version key appears.
        long deadline = System.currentTimeMillis() + 10000;
        while (sp.getString("patch_version_key", null) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(config.getUpdateVersionCode(), sp.getString("patch_version_key", null));
        // A server list with no patches is stored as an empty string.
        assertEquals("", sp.getString("patch_key", null));
        assertTrue(PatchUpdater.getInstance(app).appliedPatches.isEmpty());
    }

    @Test
    public void aVersionWithAPatchOnTheServerFetchesChecksAndStoresIt() throws Exception {
        localbackend.LocalBackend.start();
        // The shadow's package info is changed in place to version code 1, which the backend
        // answers with a patch; the finally block restores it.
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        int versionCode = info.versionCode;
        info.versionCode = 1;
        // The md5 of the patch the backend serves for that version.
        String md5 = "8d63092a1880fb2d3f087a7a60017147";
        try {
            restart(new AppFrankieConfig(app));
            long deadline = System.currentTimeMillis() + 10000;
            while (!PatchUpdater.getInstance(app).appliedPatches.containsKey(md5) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertTrue(PatchUpdater.getInstance(app).appliedPatches.containsKey(md5));
            assertTrue(app.getSharedPreferences("ies_patch", 0).getString("patch_key", "").contains(md5));
            // Patch jars are named version, "_robust_", md5, ".jar".
            assertTrue(new File(PatchFiles.getPatchDir(app), "1_robust_" + md5 + ".jar").isFile());
        } finally {
            // The finally block restores the version code and empties the shared applied map and
            // preferences, so later tests start from nothing.
            info.versionCode = versionCode;
            PatchUpdater.getInstance(app).appliedPatches.clear();
            app.getSharedPreferences("ies_patch", 0).edit().clear().commit();
        }
    }

    /**
     * A test config whose server answers come from a list, one per request of this thread (the
     * app's own start may still be asking from its fetcher thread).
     */
    private FrankieConfig answering(AtomicInteger calls, String... answers) {
        // The test's own thread is captured, so only requests made from it get answers.
        Thread caller = Thread.currentThread();
        return new FrankieConfig() {
            public Application getApplication() {
                return app;
            }

            public String request(int maxLength, String url, byte[] content, NetworkUtils.CompressType type, String contentType) {
                // Other threads, such as the app's own start, get null.
                if (Thread.currentThread() != caller) {
                    return null;
                }
                // The call count indexes the answers and is clamped at the last one; with a single
                // answer, the second and every later call get that answer again.
                return answers[Math.min(calls.getAndIncrement(), answers.length - 1)];
            }

            public String getUpdateVersionCode() {
                return "1";
            }

            public String getCustomDir() {
                return null;
            }

            public boolean isRequireCopy() {
                return false;
            }
        };
    }

    @Test
    public void fetcherDropsOfflinePatchesAndPutsBackupUrlsAfterTheMainOne() throws Exception {
        // The singleton's config is replaced, so the fetcher below uses these answers. The answer
        // holds m1, with a backup URL and sub-process support, and m2, which is marked offline.
        FrankieManager.getInstance().config = answering(new AtomicInteger(),
                "{\"data\":{\"patch\":[{\"url\":\"http://p/1\",\"backup_urls\":[\"http://b/1\"],\"md5\":\"m1\","
                        + "\"support_sub_process\":true},{\"url\":\"http://p/2\",\"md5\":\"m2\",\"offline\":true}]}}");
        List<PatchInfo> got = new ArrayList<>();
        new RemoteMossFetcher(new RemoteMossFetcher.FetchCallback() {
            public void onPatchesLoaded(String responseString) {
            }

            public void onPatchListLoaded(List<PatchInfo> list) {
                got.addAll(list);
            }
        }).run();
        // Only m1 is left, because the offline m2 is dropped.
        assertEquals(1, got.size());
        assertEquals("m1", got.get(0).md5);
        assertTrue(got.get(0).supportSubProcess);
        // urlList is a URL-encoded JSON array with the main URL first and the backups after it.
        assertEquals(new JSONArray(Arrays.asList("http://p/1", "http://b/1")).toString(),
                URLDecoder.decode(got.get(0).urlList, "UTF-8"));
    }

    @Test
    public void fetcherRetriesOnceWhenTheAnswerHasNoDataAndThenGivesUp() {
        AtomicInteger calls = new AtomicInteger();
        // "{}" has no data field and is given for every call.
        FrankieManager.getInstance().config = answering(calls, "{}");
        List<PatchInfo> got = new ArrayList<>();
        new RemoteMossFetcher(new RemoteMossFetcher.FetchCallback() {
            public void onPatchesLoaded(String responseString) {
            }

            public void onPatchListLoaded(List<PatchInfo> list) {
                got.addAll(list);
            }
        }).run();
        // Exactly two requests are made: the first and a single retry.
        assertEquals(2, calls.get());
        assertTrue(got.isEmpty());
    }

    @Test
    public void storedListCountsOnlyForItsOwnVersion() {
        // Stored entries are PatchInfo strings joined by ";;", under version key "7".
        app.getSharedPreferences("ies_patch", 0).edit().putString("patch_version_key", "7")
                .putString("patch_key", new PatchInfo("7", "u", "a", false) + ";;" + new PatchInfo("7", "u", "b", true)).commit();
        // The stored list is returned only while the current version equals the stored version
        // key; at "8" it comes back empty.
        PatchLoader.setCurrentVersion("7");
        List<PatchInfo> same = PatchLoader.loadPatches(app, app.getCacheDir().getPath(), true);
        assertEquals(2, same.size());
        assertEquals("b", same.get(1).md5);
        assertTrue(same.get(1).supportSubProcess);
        PatchLoader.setCurrentVersion("8");
        assertTrue(PatchLoader.loadPatches(app, app.getCacheDir().getPath(), true).isEmpty());
    }

    @Test
    public void oldVersionCleanupKeepsVersionsThatOnlyContainItsName() throws Exception {
        File dir = new File(PatchFiles.getPatchDir(app));
        File old = new File(dir, "1.2.0_robust_a.jar");
        // The name contains "1.2.0" as a substring, so cleaning up "1.2.0" must not match by
        // containment.
        File other = new File(dir, "11.2.0_robust_b.jar");
        assertTrue(old.createNewFile() && other.createNewFile());
        PatchFiles.deleteRobustFiles(dir.getPath(), "1.2.0");
        assertFalse(old.exists());
        assertTrue(other.exists());
    }

    @Test
    public void updaterTakesInOnlyFilesThatMatchTheirMd5() throws Exception {
        byte[] patch = "patch classes".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the loopback server take any free port.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/p.jar", exchange -> {
            exchange.sendResponseHeaders(200, patch.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(patch);
            }
        });
        files.start();
        try {
            FrankieManager.getInstance().application = app;
            String url = "http://" + files.getAddress().getHostString() + ":" + files.getAddress().getPort() + "/p.jar";
            // The first URL points at port 1, where nothing answers, so the updater has to fall
            // back to the second URL in the list.
            String urls = java.net.URLEncoder.encode(new JSONArray(Arrays.asList("http://localhost:1/none", url)).toString(), "UTF-8");
            // The expected md5 of the bytes served at /p.jar.
            String md5 = "7ca7d2b3ad76b95f6f46b77a8cb99277";

            PatchUpdater updater = PatchUpdater.getInstance(app);
            updater.applyPatches("9", PatchFiles.getPatchDir(app));
            // One count for each of the two patches, whether it is applied or fails.
            CountDownLatch done = new CountDownLatch(2);
            List<String> results = new ArrayList<>();
            updater.addListener(new PatchListener() {
                public void onPatchApplied(PatchInfo p, String path) {
                    results.add("applied " + p.md5 + " " + new File(path).getName());
                    done.countDown();
                }

                public void onPatchFailed(PatchInfo p, String reason) {
                    results.add("failed " + p.md5);
                    done.countDown();
                }
            });
            updater.updatePatches(Arrays.asList(new PatchInfo("9", urls, md5, false),
                    new PatchInfo("9", urls, "00000000000000000000000000000000", false)));
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertTrue(results.contains("applied " + md5 + " 9_robust_" + md5 + ".jar"));
            assertTrue(results.contains("failed 00000000000000000000000000000000"));
            assertTrue(updater.appliedPatches.containsKey(md5));
            assertFalse(new File(PatchFiles.getPatchDir(app), "9_robust_00000000000000000000000000000000.jar").exists());
        } finally {
            files.stop(0);
        }
    }
}
