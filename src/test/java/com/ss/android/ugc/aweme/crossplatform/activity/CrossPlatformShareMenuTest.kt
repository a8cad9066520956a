/*
 * Starts CrossPlatformActivity directly from a view intent and works its container. The share
 * popup's copy-link item must put the page address on the clipboard and show a toast. The
 * open_browser option must be handled, and the close callback must finish the activity. A
 * recreated activity must still hold a single page fragment.
 */
package com.ss.android.ugc.aweme.crossplatform.activity

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import com.ss.android.ugc.aweme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A cross-platform page's share menu and its title bar's close button. */
@RunWith(RobolectricTestRunner::class)
class CrossPlatformShareMenuTest {
    @Test
    fun shareMenuCopiesTheLinkAndTheCloseButtonClosesThePage() {
        val url = "https://h5.example/share"
        val controller = Robolectric.buildActivity(CrossPlatformActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("aweme://reactnative/?url=" + Uri.encode(url)))).setup()
        val fragment = CrossPlatformActivity::class.java.getDeclaredField("fragment").let { it.isAccessible = true; it.get(controller.get()) }
        val container = (fragment as CrossPlatformFragment).container
        // The copy-link item is clicked inside the popup's content view without showing the popup.
        val menu = container.sharePopupHelper.popupWindow.contentView
        menu.findViewById<View>(R.id.share_popup_copy_link).performClick()
        val clipboard = controller.get().getSystemService(ClipboardManager::class.java)
        // primaryClip!! fails the test if nothing was copied; the copied text must be the page
        // address given in the route.
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(controller.get().getString(R.string.cross_platform_link_copied), ShadowToast.getTextOfLatestToast())

        assertTrue(container.handleOption("open_browser", 0))
        container.titleBarCallback.onCloseClick()
        // Idling the main looper runs anything the close click posted before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aRecreatedPageKeepsOnePage() {
        val controller = Robolectric.buildActivity(CrossPlatformActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("aweme://reactnative/?url=" + Uri.encode("https://h5.example/share")))).setup()
        // On recreate the FragmentManager restores the saved fragment, so a page that also added a
        // new one on every create would end up with two.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is CrossPlatformFragment })
    }
}
