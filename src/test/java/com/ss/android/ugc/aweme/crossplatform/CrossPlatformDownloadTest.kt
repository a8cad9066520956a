/*
 * Opens ad landing pages through the launch route and checks the download side. An app-ad route
 * puts a visible download button on the page and binds a download handler to its address. A
 * download the page starts asks for confirmation with the app's name, and sharing hands the page
 * address to the system chooser. open goes through MainActivity first, because that activity turns
 * the route into the intent that starts CrossPlatformActivity; container reads the page's private
 * fragment field by reflection to reach its container.
 */
package com.ss.android.ugc.aweme.crossplatform

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.ss.android.downloadlib.DownloadDispatcher
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformFragment
import com.ss.android.ugc.aweme.crossplatform.activity.MainMixActivityContainer
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.main.MainActivity
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrossPlatformDownloadTest {
    private val page = "https://h5.example/landing"
    /**
     * This is the address given as bundle_download_url; the dispatcher is queried with exactly
     * this string, so it must match the route parameter once decoded.
     */
    private val apk = "http://localhost:1/app/game.apk"

    private fun open(route: String): CrossPlatformActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get()
        return Robolectric.buildActivity(CrossPlatformActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Throws if the activity has no fragment field or the fragment isn't a CrossPlatformFragment,
     * and the test then fails.
     */
    private fun container(screen: CrossPlatformActivity) =
        CrossPlatformActivity::class.java.getDeclaredField("fragment").let { it.isAccessible = true; it.get(screen) }
            .let { (it as CrossPlatformFragment).container }

    @Test
    fun appAdPageShowsItsDownloadButtonBoundToTheDownloader() {
        // Uri.encode keeps each nested address a single query value, so its own slashes and colons
        // don't split the route; bundle_is_from_app_ad=1 together with an app name and a download
        // address marks this as an app-ad page.
        val screen = open("aweme://reactnative/?url=" + Uri.encode(page) + "&ad_id=7&aweme_creative_id=7" +
            "&bundle_is_from_app_ad=1&bundle_download_app_name=Game&bundle_download_url=" + Uri.encode(apk))
        assertTrue(container(screen) is MainMixActivityContainer)
        val button = screen.findViewById<View>(R.id.download_view)
        assertEquals(View.VISIBLE, button.visibility)
        // Besides the button being visible, the dispatcher must hold a handler for the download
        // address, and the status text starts as Download.
        assertTrue(DownloadDispatcher.getInstance().getCommonDownloadHandler(apk) != null)
        assertEquals("Download", screen.findViewById<TextView>(R.id.download_status_view).text.toString())

        // The same page without the app-ad parameters hides the button.
        val plain = open("aweme://reactnative/?url=" + Uri.encode(page))
        assertEquals(View.GONE, plain.findViewById<View>(R.id.download_view).visibility)
    }

    @Test
    fun aDownloadTheAdPageStartsAsksFirstWithTheAppName() {
        val screen = open("aweme://reactnative/?url=" + Uri.encode(page) + "&ad_id=7&aweme_creative_id=7" +
            "&bundle_is_from_app_ad=1&bundle_download_app_name=Game&bundle_download_url=" + Uri.encode(apk))
        val web = container(screen).titleBar.getLayer(CrossPlatformWebLayer::class.java).webView
        // The arguments follow DownloadListener.onDownloadStart: address, user agent, content
        // disposition, MIME type and content length.
        shadowOf(web).downloadListener.onDownloadStart(apk, "ua", "", "application/vnd.android.package-archive", 1024)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog's title is the bundle_download_app_name from the route, and its message is
        // the app's fixed confirmation text.
        assertEquals("Game", shadowOf(dialog).title.toString())
        assertEquals("确认要下载此应用吗？", shadowOf(dialog).message.toString())
    }

    @Test
    fun shareSendsThePageShown() {
        val screen = open("aweme://reactnative/?url=" + Uri.encode(page))
        // shareCurrentUrl must start an ACTION_CHOOSER whose EXTRA_INTENT carries text that
        // includes the page address.
        container(screen).shareCurrentUrl()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(page))
    }
}
