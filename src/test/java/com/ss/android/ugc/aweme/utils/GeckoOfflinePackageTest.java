/*
 * Drives GeckoUtils through three startup signals: settings arriving through
 * SettingManager.onSettingsFetched, a device id from TeaAgent.onDeviceRegistered, and runs of
 * VersionNameResolver. It then reads the resulting client's version and recorded checks. The
 * client and the settings listeners are static state shared by every test in the class, so the
 * @Before method clears them before each test. The last test also writes a package folder under
 * the app's files directory and checks that PackageCleanTask removes it along with its preload
 * record.
 */
package com.ss.android.ugc.aweme.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ies.geckoclient.GeckoClient;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.aweme.requesttask.idle.VersionNameResolver;
import com.ss.android.ugc.aweme.setting.SettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gecko starts once the device is registered, with the manifest's version name, now or when settings come; a cleaned package leaves the ad preload records. */
@RunWith(RobolectricTestRunner.class)
public class GeckoOfflinePackageTest {
    @Before
    public void resetClient() throws Exception {
        // GeckoUtils holds its client and version name in static fields that outlive a single
        // test. Field.set ignores the receiver for a static field, so passing null as the value
        // clears each one.
        for (String name : new String[]{"client", "versionName"}) {
            java.lang.reflect.Field f = GeckoUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // no listener of an earlier start waits for the settings
        java.lang.reflect.Field listeners = SettingManager.class.getDeclaredField("changeListeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(SettingManager.inst())).clear();
    }

    @Test
    public void testConfigStartsGeckoWithTheManifestVersionAndChecksAllChannels() {
        SettingManager.inst().onSettingsFetched("{\"gecko_test_config\":\"boe\"}");
        VersionNameResolver.INSTANCE.run();
        // Settings and a resolver run are not enough on their own: with no registered device id,
        // isReady stays false.
        assertFalse("no device id yet: nothing starts", GeckoUtils.isReady());

        TeaAgent.onDeviceRegistered("7001");
        VersionNameResolver.INSTANCE.run();
        GeckoClient client = GeckoUtils.getClient();
        assertEquals("12.5.0", client.getAppVersion());
        // The first recorded check carries an empty array, and exactly two checks are recorded in
        // all.
        assertEquals(0, client.getChecks().get(0).length);
        assertEquals(2, client.getChecks().size());
    }

    @Test
    public void withoutTestConfigGeckoWaitsForTheSettings() {
        TeaAgent.onDeviceRegistered("7001");
        VersionNameResolver.INSTANCE.run();
        // Before any settings are fetched in this test, a registered device and a resolved version
        // still leave no client.
        assertNull(GeckoUtils.getClient());

        SettingManager.inst().onSettingsFetched("{}");
        assertTrue(GeckoUtils.isReady());
        assertEquals("12.5.0", GeckoUtils.getClient().getAppVersion());
    }

    @Test
    public void cleaningAPackageDeletesItsFolder() throws Exception {
        TeaAgent.onDeviceRegistered("7001");
        VersionNameResolver.INSTANCE.run();
        SettingManager.inst().onSettingsFetched("{}");
        java.io.File dir = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "gecko/aweme_offline/feed");
        dir.mkdirs();
        new java.io.File(dir, "index.html").createNewFile();
        com.ss.android.ugc.aweme.ad.preload.PreloadAdWebHelper preload =
                ((com.ss.android.ugc.aweme.ad.preload.IAdLandPagePreloadService) com.ss.android.ugc.aweme.ad.preload.AdLandPagePreloadServiceImpl
                        .createIAdLandPagePreloadServicebyMonsterPlugin(false)).getPreloadAdWebHelper();
        // Logging a start for feed first means the -1 below shows that the clean removed the
        // record, not that no record ever existed.
        preload.logPreloadStart(1L, "feed");
        // The assertions follow execute directly with no idling, so the test expects the folder to
        // be gone by the time execute returns.
        new PackageCleanTask("feed").execute();
        assertFalse(dir.exists());
        // The cleaned package is no longer counted as preloaded for the ad landing pages
        assertEquals(-1, preload.getPreloadStatus("feed"));
    }
}
