/*
 * Concrete title bar that inflates a fixed layout and resolves each view the base class needs by
 * id from that layout. Text style switches the home icon, title, back button, capsule buttons,
 * capsule background and divider between a dark and a light scheme, and pushes the same mode to
 * the status bar of the hosting activity. The status bar is synced again on every attach, so the
 * last chosen mode is reapplied when the bar reenters a window. Transparent style forces alpha for
 * only two values.
 */
package com.bytedance.bdp.app.lynxapp.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.bdp.appbase.base.ui.statusbar.StatusBarManager
import com.bytedance.bdp.bdpbase.util.UIUtils
import com.ss.android.ugc.aweme.R

class CommonTitleBar(context: Context, attrs: AttributeSet?) : BaseTitleBar(context, attrs) {

    val TAG = "BdpCommonTitleBar"

    private var viewCache2: HashMap<Int, View?>? = null

    /**
     * Keeps its own map, so lookups from here never fill the base class cache; a null result is
     * looked up again on the next call.
     */
    override fun findCachedView(viewId: Int): View? {
        if (viewCache2 == null) viewCache2 = HashMap()
        var view = viewCache2!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache2!![viewId] = view
        }
        return view
    }

    override val backBtnView: ImageView
        get() = findCachedView(R.id.microapp_m_titlebar_back) as ImageView

    override val homeBtnView: View
        get() = findCachedView(R.id.microapp_m_home) as LinearLayout

    override val closeBtnView: View
        get() = findCachedView(R.id.microapp_m_capsule_close) as ImageView

    override val menuBtnView: View
        get() = findCachedView(R.id.microapp_m_capsule_more) as ImageView

    override val capsuleView: View
        get() = findCachedView(R.id.microapp_m_capsule) as FrameLayout

    override val pageTitleTextView: TextView
        get() = findCachedView(R.id.microapp_m_page_title) as TextView

    override val loadingView: View
        get() = findCachedView(R.id.microapp_m_loading) as FrameLayout

    fun getMoreBtn() = findCachedView(R.id.microapp_m_capsule_more) as ImageView

    fun getCapsuleCloseBtn() = findCachedView(R.id.microapp_m_capsule_close) as ImageView

    fun getCapsuleDivider() = findCachedView(R.id.microapp_m_capsule_divider) as View

    /**
     * Starts true, so until a text style is set an attach applies dark status bar mode.
     */
    private var darkMode = true

    private var textStyle = ""

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateStatusBarMode()
    }

    override fun setNavigationBarTextStyle(textStyle: String) {
        this.textStyle = textStyle
        // Only the exact string "black" selects the dark scheme; any other value, including
        // "Black", selects light.
        darkMode = this.textStyle == "black"

        if (darkMode) {
            (findCachedView(R.id.microapp_m_home_icon) as ImageView).background = context.resources.getDrawable(R.drawable.microapp_m_capsule_bg_dark)
            (findCachedView(R.id.microapp_m_home_icon) as ImageView).setColorFilter(-15066598)
        } else {
            (findCachedView(R.id.microapp_m_home_icon) as ImageView).background = context.resources.getDrawable(R.drawable.microapp_m_capsule_bg_light)
            (findCachedView(R.id.microapp_m_home_icon) as ImageView).setColorFilter(Color.WHITE)
        }

        pageTitleTextView.setTextColor(Color.parseColor(if (darkMode) "#000000" else "#ffffff"))
        backBtnView.setColorFilter(if (darkMode) -14540254 else -1)
        getCapsuleCloseBtn().setColorFilter(if (darkMode) -14540254 else -1)
        getMoreBtn().setColorFilter(if (darkMode) -14540254 else -1)
        if (darkMode) {
            (findCachedView(R.id.microapp_m_capsule_bar) as LinearLayout).background = context.getDrawable(R.drawable.microapp_m_capsule_bg_dark)
            getCapsuleDivider().setBackgroundColor(resources.getColor(R.color.microapp_m_capsule_divider_dark))
        } else {
            (findCachedView(R.id.microapp_m_capsule_bar) as LinearLayout).background = context.getDrawable(R.drawable.microapp_m_capsule_bg_light)
            getCapsuleDivider().setBackgroundColor(resources.getColor(R.color.microapp_m_capsule_divider_light))
        }
        updateStatusBarMode()
    }

    private fun updateStatusBarMode() {
        // Does nothing when getActivity returns null, so calls made before the bar sits in an
        // activity leave the status bar unchanged.
        val activity = UIUtils.getActivity(this)
        activity?.let {
            StatusBarManager.setStatusBarDarkMode(darkMode, it)
        }
    }

    init {
        // Inflates into this view; it runs after the base init, whose click wiring is posted and
        // so still finds these children.
        View.inflate(context, R.layout.microapp_m_titlebar_common, this)
    }

    private var transparentStyle = "auto"

    fun setTransparentTitle(style: String) {
        transparentStyle = style
        // Only "always" and "none" change alpha, to 0 and 1; "auto" and any other value are just
        // stored.
        when (style) {
            "always" -> setNavigationBarAlpha(0.0f)
            "none" -> setNavigationBarAlpha(1.0f)
        }
    }
}
