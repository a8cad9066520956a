/*
 * Base for title bars whose subclasses supply the back, home, close, menu, capsule, title and
 * loading views, which it then drives from navigation settings. Construction gives the bar full
 * width and a fixed 44 dp height, and defers click wiring until after subclass setup. Later calls
 * change visibility, background color, alpha, top padding and style, and report new heights
 * through onHeightChanged. Choosing the custom style sets a flag that drops the fixed height from
 * later padding updates.
 */
package com.bytedance.bdp.app.lynxapp.titlebar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.bdp.appbase.base.ui.titlebar.AbsTitleBar
import com.bytedance.bdp.appbase.base.ui.titlebar.TitleBarConfig
import com.bytedance.bdp.bdpbase.util.DensityUtil
import com.bytedance.bdp.bdpbase.util.UIUtils

abstract class BaseTitleBar(context: Context, attrs: AttributeSet?) : AbsTitleBar(context, attrs) {

    val TITLEBAR_HEIGHT: Int = DensityUtil.dip2px(context, 44f)

    var mConfig: TitleBarConfig = TitleBarConfig()

    var mCustomTitleBar = false

    var mTitleBarAlpha = 1.0f

    // Caches view lookups by id
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks each id up once and keeps the result; a null result is stored too, but it is looked up
     * again on the next call because only a non-null entry skips findViewById.
     */
    override fun findCachedView(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    abstract val backBtnView: View

    abstract val homeBtnView: View

    abstract val closeBtnView: View

    abstract val menuBtnView: View

    abstract val capsuleView: View

    abstract val pageTitleTextView: TextView

    abstract val loadingView: View

    init {
        // Posted so the abstract view getters run after subclass constructors, which may inflate
        // the views these getters find; only back and close forward clicks, and only when
        // titleBarListener is set.
        post {
            homeBtnView.setOnClickListener { }
            backBtnView.setOnClickListener {
                titleBarListener?.onBackClick()
            }
            menuBtnView.setOnClickListener { }
            closeBtnView.setOnClickListener {
                titleBarListener?.onCloseClick()
            }
        }
        this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TITLEBAR_HEIGHT)
    }

    open fun setNavigationBarTitleText(title: String) {
        pageTitleTextView.text = title
    }

    open fun setNavigationBarBackgroundColor(hexColor: String) {
        background = ColorDrawable(UIUtils.getColorFormHexString(hexColor, null))
    }

    open fun setNavigationBarLoading(show: Boolean) {
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    open fun setHomeBtnStatus(show: Boolean) {
        homeBtnView.visibility = if (show) View.VISIBLE else View.GONE
    }

    open fun setCloseBtnStatus(show: Boolean) {
        closeBtnView.visibility = if (show) View.VISIBLE else View.GONE
    }

    open fun setNavigationBarAlpha(alpha: Float) {
        mTitleBarAlpha = alpha
        // Maps 0..1 onto the drawable's 0..255 range with truncation, e.g. 0.5 gives 127.
        background?.alpha = (255.0f * alpha).toInt()
        pageTitleTextView.alpha = alpha
    }

    open fun setTitleVisible(visible: Boolean) {
        pageTitleTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setNavigationBarTopPadding(paddingTop: Int) {
        setPadding(0, paddingTop, 0, 0)
        // Custom style keeps only the padding, e.g. padding 60 gives height 60; otherwise 44 dp is
        // added, so if that is 132 px the height becomes 192.
        layoutParams.height = (if (mCustomTitleBar) 0 else TITLEBAR_HEIGHT) + paddingTop
        onHeightChanged(layoutParams.height)
    }

    open fun setNavigationStyle(style: String) {
        if (style == "custom") {
            mCustomTitleBar = true
            pageTitleTextView.visibility = View.GONE
            loadingView.visibility = View.GONE
            backBtnView.visibility = View.GONE
            homeBtnView.visibility = View.GONE
            background = null

            onHeightChanged(0)
        } else {
            mCustomTitleBar = false
        }
    }
}
