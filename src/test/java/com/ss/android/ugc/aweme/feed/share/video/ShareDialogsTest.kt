/*
 * Covers two UI pieces, each shown over a MainActivity that is built afresh for every test
 * instance. The dialog test replaces the mini-app service in ServiceManager with one that records
 * each openMiniApp call. An After method then registers the runtime instance again so later tests
 * see it. The bubble test places a button at a fixed spot and shows the hint bubble on it. It
 * advances the main looper's clock so the bubble expands, then checks the bubble's position and
 * that dismissing it clears the helper's reference. A second bubble, hidden before the clock
 * moves, must not expand.
 */
package com.ss.android.ugc.aweme.feed.share.video

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.share.command.MiniAppShareCommand
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.miniapp_api.model.ShareInfoResp
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService
import com.tt.appbrandimpl.MicroAppDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The mini-app share command's dialog and the share hint bubble. */
@RunWith(RobolectricTestRunner::class)
class ShareDialogsTest {
    /**
     * A field initializer runs once per test because JUnit creates a new instance for each test
     * method.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Only the app name and the share title are filled in. They are the first two texts the dialog
     * shows.
     */
    private fun data() = ShareInfoResp.Data().apply {
        appInfo = ShareInfoResp.AppInfo().apply { name = "Weather" }
        shareInfo = ShareInfoResp.ShareInfo().apply { title = "Rain tomorrow" }
    }

    /**
     * Walks the dialog's content depth first in child order. Buttons are TextViews, so their
     * labels follow the name and title in the result.
     */
    private fun texts(dialog: MicroAppDialog): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(dialog.findViewById(android.R.id.content))
        return out
    }

    @After
    fun restoreMiniAppRuntime() {
        // Registers the runtime instance again in place of the recording service set up in the
        // dialog test.
        ServiceManager.get().registerService(IMiniAppService::class.java, com.tt.miniapphost.MiniAppRuntime.INSTANCE)
    }

    @Test
    fun confirmOpensTheSharedMiniAppAndCancelOnlyCloses() {
        val opened = mutableListOf<String>()
        ServiceManager.get().registerService(IMiniAppService::class.java, object : IMiniAppService {
            override fun openMiniApp(context: Context, schema: String, extraParams: ExtraParams): Boolean {
                // Joins schema, group id and enter-from into one string, so one comparison shows
                // all three reached the service.
                opened.add("$schema ${extraParams.groupId} ${extraParams.enterFrom}")
                return true
            }
        })
        val command = MiniAppShareCommand("sslocal://microapp?app_id=tt1")
        // The second and third arguments become ExtraParams.groupId and enterFrom, as the recorded
        // string shows.
        command.showShareDialog(data(), "i1", "wechat")
        // Drains the main looper before reading the latest dialog, so any posted work for showing
        // it has run.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MicroAppDialog
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Weather", "Rain tomorrow", main.getString(R.string.address_cancel), main.getString(R.string.mini_app_share_open)), texts(dialog))
        dialog.positiveButton.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("sslocal://microapp?app_id=tt1 i1 wechat"), opened)

        command.showShareDialog(data(), "i1", "wechat")
        shadowOf(Looper.getMainLooper()).idle()
        val second = ShadowDialog.getLatestDialog() as MicroAppDialog
        // Cancel closes the second dialog. opened still holds one entry, so cancel called no
        // service.
        second.negativeButton.performClick()
        assertFalse(second.isShowing)
        assertEquals(1, opened.size)
    }

    @Test
    fun hintBubbleShowsAtTheAnchorExpandsThenGoesAway() {
        val anchor = Button(main)
        // The anchor is 200 by 100 with a 600 top margin, which leaves room for the bubble above
        // it.
        main.findViewById<ViewGroup>(android.R.id.content).addView(anchor, FrameLayout.LayoutParams(200, 100).apply { topMargin = 600 })
        // Drains the looper so the anchor is attached and placed before its screen position is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val helper = ShareVideoHelper(main)
        helper.showHintBubble(anchor)
        val bubble = helper.hintBubble
        val text = bubble.findViewById(R.id.hint_bubble_text) as TextView
        assertEquals(main.getString(R.string.share_hint_saved), text.text.toString())
        // Two seconds of looper time let the bubble expand, which changes its text from the saved
        // hint to the share hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(bubble.isShowing)
        assertEquals(main.getString(R.string.share_hint_share), text.text.toString())
        // Expanded, it still sits on the anchor: its bottom on the anchor's top.
        val at = IntArray(2).also { anchor.getLocationOnScreen(it) }
        // The text view's root view is the bubble's window root, so its screen position and height
        // give the bubble's box.
        val root = text.rootView
        val bubbleAt = IntArray(2).also { root.getLocationOnScreen(it) }
        assertEquals(at[0], bubbleAt[0])
        // For example, with the anchor's top at 600 and a bubble root 150 high, the bubble's top
        // must be at 450.
        assertEquals(at[1], bubbleAt[1] + root.height)
        // Once expanded, the bubble going away (as by a touch outside) lets go of it.
        bubble.dismiss()
        assertNull(helper.hintBubble)

        helper.showHintBubble(anchor)
        val second = helper.hintBubble
        // helper.dismiss hides the second bubble before any time passes.
        helper.dismiss()
        assertFalse(second.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("a hidden bubble is not expanded", main.getString(R.string.share_hint_saved),
            (second.findViewById(R.id.hint_bubble_text) as TextView).text.toString())
    }
}
