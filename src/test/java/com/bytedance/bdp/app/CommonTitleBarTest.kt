/*
 * Exercises a title bar view attached inside a Robolectric activity. Its alpha comes from the
 * attribute set, and back and close clicks reach the action listener in that order. Text styles
 * recolour the title and set or clear the light status bar flag on the decor view. A colour string
 * sets the background, a transparent-title mode hides the title, a custom navigation style hides
 * back, and a top padding sets the bar's layout height.
 */
package com.bytedance.bdp.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bytedance.bdp.app.lynxapp.titlebar.CommonTitleBar
import com.bytedance.bdp.appbase.base.ui.titlebar.TitleBarActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonTitleBarTest {
    @Test
    fun backAndCloseReachTheListenerAndStylesSwitchTheBar() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.alpha, "0.5").build()
        val bar = CommonTitleBar(activity, attrs)
        activity.setContentView(FrameLayout(activity).apply { addView(bar) })
        // Runs pending main-looper tasks so that work posted while the bar was attached has
        // finished before its alpha is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.5f, bar.alpha)

        val presses = ArrayList<String>()
        bar.setTitleBarActionListener(object : TitleBarActionListener {
            override fun onBackClick() { presses.add("back") }
            override fun onCloseClick() { presses.add("close") }
        })
        bar.backBtnView.performClick()
        bar.getCapsuleCloseBtn().performClick()
        assertEquals(listOf("back", "close"), presses)

        bar.setNavigationBarTitleText("Shop")
        bar.setNavigationBarTextStyle("black")
        assertEquals(Color.BLACK, bar.pageTitleTextView.currentTextColor)
        // With "black" text the light status bar flag is set, so the system draws dark status
        // icons. The "white" style below must clear the flag again.
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        bar.setNavigationBarTextStyle("white")
        assertEquals(Color.WHITE, bar.pageTitleTextView.currentTextColor)
        assertEquals(0, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        bar.setNavigationBarBackgroundColor("#ff0000")
        assertEquals(Color.RED, (bar.background as ColorDrawable).color)
        bar.setTransparentTitle("always")
        assertEquals(0f, bar.pageTitleTextView.alpha)

        bar.setNavigationStyle("custom")
        assertEquals(View.GONE, bar.backBtnView.visibility)
        bar.setNavigationBarTopPadding(30)
        // After setNavigationBarTopPadding(30), the bar's layout height is expected to be that
        // same 30.
        assertEquals(30, bar.layoutParams.height)
    }
}
