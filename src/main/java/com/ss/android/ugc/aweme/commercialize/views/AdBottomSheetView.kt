/*
 * Builds a full-screen overlay that slides an ad's web page up from the bottom. The page runs in
 * one of two hosts: a Bullet container when its url's scheme is "bullet", a cross-platform web
 * view otherwise. Setting params picks the host and starts loading. show() expands the container
 * and hide() collapses it; the container's callback then dims or clears the backdrop, locks or
 * frees orientation, tells the page it popped up and switches pre-rendering between render and
 * wait modes. Scroll, keyboard, back-key and tap listeners decide when a drag may close the sheet,
 * pass keyboard height to the page and call hide() with a hideReason.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.web.jsbridge.JsBridge
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.crossplatform.business.PreRenderWebViewBusiness
import com.ss.android.ugc.aweme.bullet.module.base.BulletWebViewClientConfig
import com.ss.android.ugc.aweme.bullet.utils.BulletUrlUtils
import com.ss.android.ugc.aweme.commercialize.utils.AdShowUtils
import com.ss.android.ugc.aweme.commercialize.utils.BackKeyHandler
import com.ss.android.ugc.aweme.commercialize.utils.BaseWebViewHelper
import com.ss.android.ugc.aweme.commercialize.utils.CommercializeWebViewHelper
import com.ss.android.ugc.aweme.commercialize.utils.ViewStateListener
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.json.JSONObject

/**
 * AD创意-底部弹窗容器
 */
class AdBottomSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Registered on the container in init. Expanded and collapsed each run their body once per
     * show, paired by sheetShown, so orientation locking and onShow calls stay balanced.
     */
    inner class BottomSheetCallback : AdBottomSheetContainer.SheetCallback {
        private var sheetShown = false

        override fun onExpanded() {
            // The dim is set before the guard, so a repeated expanded report after a drag cleared
            // the backdrop in onDragging restores it without rerunning the rest. 0x66 is 102 of
            // 255, roughly 40% black.
            mBottomSheet.background?.alpha = 0x66
            if (sheetShown) return
            sheetShown = true
            resumeTime = System.currentTimeMillis()
            AdShowUtils.lockRequestedOrientation(context, true)
            viewStateListener?.setNativePage()
            if (bulletMode) {
                mBulletWebView.visibility = View.VISIBLE
                mWebView.visibility = View.GONE
                mBulletWebView.webView?.loadUrl("javascript:window.dialogPopUp()")
                // Set here rather than in init because the inner WebView is looked up among the
                // container's children and may only exist once the page has loaded.
                mBulletWebView.webView?.setOnScrollChangeListener(InnerScrollListener(this@AdBottomSheetView))
                mBulletWebView.rootContainer?.containerContext?.let {
                    PreRenderWebViewBusiness.getInstance(it)?.renderMode(preRenderConfig)
                }
            } else {
                mWebView.findModule(CrossPlatformWebLayer::class.java).getWebView().loadUrl("javascript:window.dialogPopUp()")
                preRenderHelper?.preRenderBusiness?.renderMode(preRenderConfig)
            }
            callback
            baseHelper?.onShow(true)
        }

        override fun onCollapsed() {
            // A collapse without a matching expand does nothing, so orientation is never unlocked
            // twice.
            if (!sheetShown) return
            sheetShown = false
            mBottomSheet.background?.alpha = 0
            AdShowUtils.lockRequestedOrientation(context, false)
            viewStateListener?.setSourcePage()
            if (bulletMode) {
                mBulletWebView.rootContainer?.containerContext?.let {
                    PreRenderWebViewBusiness.getInstance(it)?.waitMode()
                }
            } else {
                preRenderHelper?.preRenderBusiness?.waitMode()
            }
            // Cleared after the collapse is handled, so a reason set by a listener is valid only
            // from its hide() call until the sheet has closed.
            hideReason = null
            callback
            baseHelper?.onShow(false)
        }

        override fun onSlide() {
        }

        override fun onDragging() {
            // A downward drag can only close the sheet when hideable, so the keyboard is dropped
            // and the backdrop cleared only in that case; a drag inside a scrolled page leaves
            // both alone.
            if (mBottomSheet.hideable && keyboardShown) {
                keyboardShown = false
                AdShowUtils.hideKeyboard(context)
            }
            if (mBottomSheet.hideable) {
                mBottomSheet.background.alpha = 0
            }
        }
    }

    inner class BackKeyListener(private val activity: Activity?, context: Activity?)
        : BackKeyHandler(context) {

        /**
         * Consumes the back key only while the sheet is expanded; otherwise it returns false so
         * the key reaches other handlers.
         */
        override fun onBackKeyPressed(keyCode: Int, keyEvent: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && isSheetShowing()) {
                hideReason = "back"
                hide()
                return true
            }
            return false
        }
    }

    inner class KeyboardListener: ViewStateListener.Callback {
        override fun onKeyboardHeightChanged(screenHeight: Int, visibleHeight: Int, bottom: Int) {
            // The keyboard counts as shown whenever the visible height falls short of the screen.
            // With screenHeight 2400, visibleHeight 1600 and bottom 2400, the page gets
            // "keyboardDidShow" with 800 px converted by px2dp. When visibleHeight is back to
            // 2400, it gets "keyboardDidHide" with 0.
            keyboardShown = visibleHeight < screenHeight
            val keyboardHeight = bottom - visibleHeight
            val event = if (keyboardShown) {
                "keyboardDidShow"
            } else {
                "keyboardDidHide"
            }
            val jsonString = mapOf("height" to UnitUtils.px2dp(keyboardHeight))
            if (bulletMode) {
                mBulletWebView.sendEvent(event, JSONObject(jsonString))
            } else {
                mWebView.sendEvent(event, JSONObject(jsonString))
            }
            StringBuilder("send event ").append(event).append(' ').append(jsonString)
        }
    }

    inner class SheetScrollListener : View.OnScrollChangeListener {
        override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // A drag may close the sheet only at scrollY 0; any scroll down into the page makes it
            // not hideable until the page is back at its top.
            mBottomSheet.hideable = scrollY <= 0
        }
    }

    inner class BlankClickListener: View.OnClickListener {
        override fun onClick(view: View) {
            hideReason = "blank"
            hide()
        }
    }

    inner class ButtonClickListener: View.OnClickListener {
        override fun onClick(view: View) {
            hideReason = "button"
            hide()
        }
    }

    inner class OpenLinkClickListener: View.OnClickListener {
        override fun onClick(view: View) {
            // A null or empty url makes the tap do nothing.
            val url =  params?.url?.takeIf { it.isNotEmpty() } ?: return
            if (bulletMode) {
                // Reloads the page through the Bullet router with "ad_commerce" in the list,
                // reusing the same bulletLoadParams bundle as the first load.
                mBulletWebView.load(
                    BulletUrlUtils.appendCloseLogicParamByRouter(
                        url,
                        listOf("ad_commerce"),
                        bulletLoadParams,
                        BulletWebViewClientConfig(
                            AppContextManager.getApplicationContext()
                        )
                    ),
                    bulletLoadParams)
            } else {
                mWebView.open(url)
            }
        }
    }

    /**
     * Not an inner class, so it takes its view explicitly. It is used both on the Bullet container
     * and on its inner WebView.
     */
    class InnerScrollListener(
        private val owner: AdBottomSheetView
    ) : View.OnScrollChangeListener {
        override fun onScrollChange(v: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
            owner.mBottomSheet.hideable = y <= 0
        }
    }

    /** What the sheet shows: its page's url, the lifecycle that its page follows, the ad. */
    class Params {
        /**
         * The url is read only when a Params is assigned to the view's params; changing these
         * fields afterwards reloads nothing.
         */
        var url: String? = null
        var lifecycleOwner: LifecycleOwner? = null
        var aweme: Aweme? = null

        class Builder {
            val params = Params()

            /**
             * Runs the block on the one Params it holds and returns the builder, so several config
             * calls add to the same object.
             */
            fun config(block: Params.() -> Unit): Builder {
                params.block()
                return this
            }
        }
    }

    /** Where an activity's sheet lives: in its content view, under the sheet's id. */
    class ViewFactory(private val viewId: Int) {
        fun getContainer(activity: Activity): ViewGroup? = activity.findViewById(android.R.id.content)

        /**
         * Only direct lookups in the content frame are done. A missing view or a view of another
         * type under viewId gives null.
         */
        fun findView(activity: Activity): AdBottomSheetView? = getContainer(activity)?.findViewById<View>(viewId) as? AdBottomSheetView
    }

    /** A page in the Bullet container (a Bullet schema, with the ad's bridges). */
    class BulletWebView(context: Context) : BulletContainerView(context) {
        init {
            // Binds the kit from the core provider as soon as the container is built, before any
            // load call.
            bindCoreProvider(BulletCoreProvider.get().kit)
        }

        /** The container whose context the page's bridges and businesses share: this one. */
        val rootContainer: BulletWebView
            get() = this

        val containerContext: ContextContainer
            get() = contextProviderFactory

        /** The page's web view, once the web kit has laid it in. */
        val webView: WebView?
            get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is WebView } as WebView?

        fun load(uri: Uri, bundle: Bundle) = load(uri, bundle, null)

        /** Tells the page's JS of an event through its bridge. */
        fun sendEvent(event: String, params: JSONObject) {
            // If the context has no JsBridge, the event is dropped.
            containerContext.getInstance(JsBridge::class.java)?.sendJsEvent(event, params)
        }
    }

    /** The sheet over the screen: a tap above the page, a drag down (the page scrolled to its top) or a close hides it. */
    val mBottomSheet = AdBottomSheetContainer(context)
    val mWebView = CrossPlatformWebView(context)
    val mBulletWebView = BulletWebView(context)
    private val callback = BottomSheetCallback()
    /** A Bullet schema's page shows in the Bullet container, any other in the web view. */
    var bulletMode = false
        /**
         * Written only by the params setter; useBullet exposes the same flag read-only.
         */
        private set
    val useBullet: Boolean
        get() = bulletMode
    /**
     * One bundle shared by the first load and by later reloads from the open-link tap.
     */
    val bulletLoadParams = Bundle()
    /** The web view's page helper: its lifecycle, pre-render state and show stats. */
    private var preRenderHelper: CommercializeWebViewHelper? = null
    /**
     * The same object as preRenderHelper, seen through its base type for the onShow calls.
     */
    private val baseHelper: BaseWebViewHelper?
        get() = preRenderHelper
    /**
     * Passed to renderMode each time the sheet expands, so pre-rendering follows the current
     * params' url.
     */
    private val preRenderConfig: String?
        get() = params?.url
    private var viewStateListener: ViewStateListener? = null
    private var backKeyListener: BackKeyListener? = null
    /** When the sheet last showed. */
    var resumeTime = 0L
    /** Why the sheet is being hidden: back, blank or button. */
    var hideReason: String? = null
    /**
     * Written by the keyboard listener and cleared by onDragging when it hides the keyboard.
     */
    private var keyboardShown = false

    var params: Params? = null
        set(value) {
            // The field is stored before the checks, so a Params with no url is kept but loads
            // nothing and leaves bulletMode as it was.
            field = value
            val url = value?.url ?: return
            // The scheme comparison is exact and case-sensitive: "bullet" selects the Bullet
            // container, while "https" or "BULLET" selects the web view.
            bulletMode = Uri.parse(url).scheme == "bullet"
            val activity = context as? Activity
            val owner = value.lifecycleOwner
            if (bulletMode) {
                mBulletWebView.load(Uri.parse(url), bulletLoadParams)
            } else if (activity != null && owner != null) {
                val pageParams = Bundle().apply {
                    putString("url", url)
                    // ad_id is added only when the ad and its creativeId are present.
                    value.aweme?.awemeRawAd?.creativeId?.let { putLong("ad_id", it) }
                }
                preRenderHelper = CommercializeWebViewHelper.create(mWebView, object : SingleWebViewStatus {}, owner, activity, pageParams)
            } else {
                mWebView.loadUrl(url)
            }
        }

    init {
        // A black backdrop that stays fully transparent until show() or onExpanded dims it.
        mBottomSheet.background = ColorDrawable(Color.BLACK).apply { alpha = 0 }
        mBottomSheet.callback = callback
        val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        bar.addView(TextView(context).apply {
            setText(R.string.ad_bottom_sheet_open)
            setOnClickListener(OpenLinkClickListener())
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(TextView(context).apply {
            setText(R.string.ad_bottom_sheet_close)
            setOnClickListener(ButtonClickListener())
        })
        body.addView(bar)
        val pages = FrameLayout(context)
        pages.addView(mWebView, -1, -1)
        // Both hosts fill the same frame, and the Bullet one, added last, draws on top.
        pages.addView(mBulletWebView, -1, -1)
        body.addView(pages, -1, -1)
        val sheet = FrameLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            // A clickable sheet consumes taps on itself, so only taps outside it reach the
            // container's blank-click listener.
            isClickable = true
            addView(body, -1, -1)
        }
        mWebView.findModule(CrossPlatformWebLayer::class.java).getWebView().setOnScrollChangeListener(SheetScrollListener())
        mBulletWebView.setOnScrollChangeListener(InnerScrollListener(this))
        // The page takes the lower three quarters of the screen.
        val height = resources.displayMetrics.heightPixels * 3 / 4
        // At a screen height of 2400 px, the sheet is 1800 px tall.
        mBottomSheet.addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        mBottomSheet.attachBehavior(sheet)
        addView(mBottomSheet, -1, -1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Outside an Activity context, no back-key or keyboard listener is made.
        val activity = context as? Activity ?: return
        backKeyListener = BackKeyListener(activity, activity)
        viewStateListener = ViewStateListener(activity, KeyboardListener())
    }

    override fun onDetachedFromWindow() {
        // Releases the listeners made on attach, so a later attach creates fresh ones; the
        // pre-render helper is released too.
        backKeyListener?.release()
        viewStateListener?.release()
        preRenderHelper?.release()
        super.onDetachedFromWindow()
    }

    /** Shows the sheet over the screen: it slides up, and a tap above it hides it. */
    fun show() {
        mBottomSheet.background?.alpha = 0x66
        // setOnClickListener also makes the container clickable again after hide() turned that
        // off.
        mBottomSheet.setOnClickListener(BlankClickListener())
        mBottomSheet.expand()
    }

    fun hide() {
        mBottomSheet.setOnClickListener(null)
        // Once collapsed, the container stops taking taps, so touches on the area go to the views
        // behind it.
        mBottomSheet.isClickable = false
        mBottomSheet.collapse()
    }

    fun dismiss() = hide()

    fun isShowing(): Boolean = mBottomSheet.isExpanded()

    /**
     * The back-key listener reads this to decide whether to consume the key.
     */
    fun isSheetShowing(): Boolean = isShowing()

    companion object {
        /** The light landing page's sheet, one in an activity. */
        @JvmField
        val lightWebPageViewFactory = ViewFactory(R.id.ad_light_web_page)
    }
}
