/*
 * Checks the state that the app's start leaves behind under Robolectric. The ad and commerce
 * services are already set up before any looper work, while the Gecko task runs only once the main
 * looper is idled. The second test resets Gecko's statics, seeds a kept setting and then waits on
 * the main looper until the device is registered, the settings are fetched and merged, and Gecko
 * and the mini-app platform are ready.
 */
package com.ss.android.ugc.aweme.app

import android.os.Looper
import com.bytedance.bdp.appbase.base.settings.BdpAppSettings
import com.ss.android.common.applog.TeaAgent
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.ad.comment.depend.CommentAdDepend
import com.ss.android.ugc.aweme.ad.feed.presenter.FeedAdPresenter
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdDependencyHolder
import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider
import com.ss.android.ugc.aweme.commercialize.depend.AdDependencies
import com.ss.android.ugc.aweme.commercialize.depend.AdDependenciesImpl
import com.ss.android.ugc.aweme.commercialize.depend.AdSimilarDepend
import com.ss.android.ugc.aweme.commercialize.depend.CommerceDependencyImpl
import com.ss.android.ugc.aweme.commercialize.depend.LandPageHandlerImpl
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.gamecenter.GameCenterSettings
import com.ss.android.ugc.aweme.lego.LegoManager
import com.ss.android.ugc.aweme.legoImp.task.GeckoTask
import com.ss.android.ugc.aweme.setting.SettingManager
import com.ss.android.ugc.aweme.utils.GeckoUtils
import localbackend.LocalBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start runs AppInitTasks: its services at once, its tasks (device, settings, Gecko) after. */
@RunWith(RobolectricTestRunner::class)
class AppInitTasksTest {
    /**
     * Tries up to 250 rounds with 20 ms sleeps and returns quietly on timeout; the asserts after
     * each call decide pass or fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theStartSetsUpItsServicesThenRunsItsTasks() {
        // The app's start has already run by the time the test body begins.
        assertTrue(LegoManager.hasRun(InitAllServiceTask::class.java.name))
        assertTrue(AdServiceHub.getInstance().landPageHandler is LandPageHandlerImpl)
        assertTrue(AdDependencies.getInstance().dependencies is AdDependenciesImpl)
        val adService = CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false)
        // Depend slots 4 and 5 resolve to the feed-ad presenter and the comment-ad depend.
        assertTrue(adService.getDepend(4) is FeedAdPresenter)
        assertTrue(adService.getDepend(5) is CommentAdDepend)
        assertTrue(SimilarAdDependencyHolder.getDependency() is AdSimilarDepend)
        assertTrue(CommerceDependencyProvider.getDependService() is CommerceDependencyImpl)

        // Gecko's task has not run yet and needs one pass of the main looper, which shows it was
        // posted rather than run inline.
        assertFalse(LegoManager.hasRun(GeckoTask::class.java.name))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LegoManager.hasRun(GeckoTask::class.java.name))
    }

    @Test
    fun theStartRegistersTheDeviceFetchesTheSettingsAndGeckoGetsReady() {
        LocalBackend.start()
        // Clearing these static fields by reflection makes the client and version checked below
        // come from this run's tasks.
        for (name in arrayOf("client", "versionName")) {
            GeckoUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // Seeds a stored setting so the merge of fetched settings can be checked later.
        SettingManager.inst().onSettingsFetched("{\"kept\":1}")
        // Before the looper runs, no server device id is known yet.
        assertEquals("", TeaAgent.getServerDeviceId())
        assertFalse(GameCenterSettings.getInstance().isEnabled)

        // The game-centre switch turning on shows that the fetched settings have arrived.
        idleUntil { GameCenterSettings.getInstance().isEnabled }
        assertTrue(TeaAgent.getServerDeviceId().isNotEmpty())
        assertTrue(GameCenterSettings.getInstance().isEnabled)
        assertEquals("the fetched settings are merged into the kept ones", 1,
            JSONObject(SettingManager.inst().settingsString).getInt("kept"))
        // Gecko waited for the settings, then made its client and checked its packages
        assertTrue(GeckoUtils.isReady())
        assertTrue(GeckoUtils.getClient().checks.isNotEmpty())
        // the mini-app platform's own settings
        val app = RuntimeEnvironment.getApplication()
        // The mini-app settings arrive separately, so the test waits for their config key before
        // reading max_app_count, which is 5.
        idleUntil { BdpAppSettings.getInstance().getSettings(app, HashMap()).has("tma_sdk_config") }
        assertEquals(5, BdpAppSettings.getInstance().getSettings(app, HashMap()).getJSONObject("tma_sdk_config").getInt("max_app_count"))
    }
}
