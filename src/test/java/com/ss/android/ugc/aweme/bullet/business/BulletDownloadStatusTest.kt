/*
 * Opens an app ad page through the main activity's webview route and the Bullet container activity
 * it starts. It then checks the download bar's text and background as one download from the local
 * backend succeeds and another fails. status() cancels any earlier download of the same URL and
 * records it, so cancelDownloads clears it again afterwards. awaitText pumps the main looper until
 * the bar shows the expected text.
 */
package com.ss.android.ugc.aweme.bullet.business

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.search.SearchTestSupport
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An app ad's page in the Bullet container: its download bar shows the download's state. */
@RunWith(RobolectricTestRunner::class)
class BulletDownloadStatusTest {
    private val apks = mutableListOf<String>()

    /** Other tests download the same files: each starts over, before and after. */
    @After
    fun cancelDownloads() = apks.forEach { TTDownloader.inst(org.robolectric.RuntimeEnvironment.getApplication()).cancel(it, false) }

    private fun status(apk: String): Pair<View, TextView> {
        apks.add(apk)
        TTDownloader.inst(org.robolectric.RuntimeEnvironment.getApplication()).cancel(apk, false)
        val page = "https://h5.example/ad?ad_id=7&bundle_is_from_app_ad=1&show_download_bar=1&bundle_download_url=" + Uri.encode(apk)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setData(Uri.parse("aweme://webview/?packages=ad_commerce&url=" + Uri.encode(page)))).setup().get()
        val screen = Robolectric.buildActivity(BulletContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        return screen.findViewById<View>(R.id.download_view) to screen.findViewById(R.id.download_status_view)
    }

    /**
     * Tries up to 300 times, 10 ms apart (about 3 seconds), idling the main looper each round. If
     * the text never matches, the final assertEquals reports the last text seen.
     */
    private fun awaitText(view: TextView, text: String) {
        for (i in 0 until 300) {
            if (view.text.toString() == text) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(text, view.text.toString())
    }

    @Test
    fun theBarSaysDownloadThenInstallOrRetry() {
        SearchTestSupport.startBackend()
        val host = System.getProperty(LocalBackend.HOST_PROPERTY)
        val (bar, text) = status("$host/download/game.apk")
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("Download", text.text.toString())
        // Before any click the bar reads "Download" on the ic_download_doing_bg background.
        assertEquals(R.drawable.ic_download_doing_bg, shadowOf(text.background).createdFromResId)
        bar.performClick()
        awaitText(text, "Install")
        // After a finished download the bar reads "Install" in white.
        assertEquals(text.resources.getColor(R.color.white), text.currentTextColor)

        // A second page for none.apk is expected to end its download on "Retry", with the
        // shap_gm_rect_eb background.
        val (failingBar, failing) = status("$host/download/none.apk")
        failingBar.performClick()
        awaitText(failing, "Retry")
        assertEquals(R.drawable.shap_gm_rect_eb, shadowOf(failing.background).createdFromResId)
    }
}
