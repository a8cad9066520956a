/*
 * Shows an ad landing page in a bottom sheet dialog: a web view with a title bar, plus a live
 * window widget anchored at the bottom right. When collapsed, the sheet peeks at 484dp with a
 * rounded background and a web view 73% of the screen tall. When expanded, it has a flat white
 * background, and the web view fills the screen below the title bar. SheetStateCallback drives
 * these transitions using flags shared on the fragment, which DragDirectionListener and the page
 * scroll listener write so that drags meant for the page do not move the sheet. onCreateDialog
 * must run first, because it assigns the lateinit fields that every callback and lifecycle method
 * reads.
 */
package com.ss.android.ugc.aweme.live_ad.landing_page

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.common.utility.UIUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.LiveAdManager
import com.ss.android.ugc.aweme.live_ad.utils.AdTrace
import com.ss.android.ugc.aweme.live_ad.utils.DimenUtils
import com.ss.android.ugc.aweme.live_ad.utils.ScreenSize
import com.ss.android.ugc.aweme.live_ad.widget.AdWidget

class LiveAdLandingPageDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog; the lazy view lookups below resolve against it, so touching them
     * earlier throws.
     */
    lateinit var rootView: ViewGroup
    val titleBarView by lazy { rootView.findViewById<View>(R.id.cl_title_bar) }
    val titleView by lazy { rootView.findViewById<TextView>(R.id.tv_title) }
    val collapseView by lazy { rootView.findViewById<ImageView>(R.id.img_fullscreen_collapse) }
    /**
     * Comes from LiveAdManager's dependency; its session is paused and destroyed on each collapse
     * transition and again in onDestroy.
     */
    lateinit var liveWindowSessionHolder: AdWidget
    private val webContainer by lazy { rootView.findViewById<FrameLayout>(R.id.fl_web) }
    /**
     * Stays null until onCreateDialog creates it through webViewHolder.
     */
    var webView: View? = null

    private lateinit var mDialog: LiveAdLandingPageDialog
    lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var webViewHolder: LandingPageView
    /**
     * Background for the collapsed state, with 8dp corners; whiteBackgroundDrawable replaces it
     * when expanded.
     */
    val roundedBackground by lazy {
        GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = DimenUtils.dpToPx(context, 8f).toFloat()
        }
    }

    /**
     * Collapsed web view height; for example, a 2000px screen gives (2000 * 0.73).toInt() =
     * 1460px.
     */
    fun getWebViewHeight(): Int {
        return (ScreenSize.getScreenHeight(context) * 0.73f).toInt()
    }

    val whiteBackgroundDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.WHITE)
        }
    }

    /**
     * onExpanded and onCollapsed fire only when currentState actually changes, while onHidden
     * fires on every HIDDEN event.
     */
    interface SheetStateListener {
        fun onExpanded()
        fun onCollapsed()
        fun onHidden()
    }

    /**
     * Written by the web scroll listener: true while scrollY <= 0, which is when a downward drag
     * may move the sheet.
     */
    private var isAtTop = true
    /**
     * True when the arguments carry no usable title, so each page URL change overwrites the title
     * text.
     */
    private var shouldUseWebTitle = true
    private var isDraggingDown = false
    private var isTouching = false
    /**
     * Records only the collapsed and expanded states this fragment has handled, never DRAGGING or
     * SETTLING, and starts collapsed to match the peek height.
     */
    private var currentState = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Set by the live window's onAnimatingChanged; while it is true, every sheet drag is reverted.
     */
    private var isSheetAnimating = false
    var stateListener: SheetStateListener? = null

    class SheetStateCallback(private val dialogFragment: LiveAdLandingPageDialogFragment) : BottomSheetCallback() {
        /**
         * Kept only for logging; nothing reads it.
         */
        private var lastSlideOffset = 0f
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            AdTrace.log("slideOffset = $slideOffset")
            lastSlideOffset = slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Used only for the log line; unlisted states log as an empty string.
            val stateString = when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> "STATE_DRAGGING"
                BottomSheetBehavior.STATE_EXPANDED -> "STATE_EXPANDED"
                BottomSheetBehavior.STATE_SETTLING -> "STATE_SETTLING"
                BottomSheetBehavior.STATE_HIDDEN -> "STATE_HIDDEN"
                BottomSheetBehavior.STATE_COLLAPSED -> "STATE_COLLAPSED"
                BottomSheetBehavior.STATE_HALF_EXPANDED -> "STATE_HALF_EXPANDED"
                else -> ""
            }
            AdTrace.log("state = $stateString")
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (dialogFragment.collapseView.visibility != View.GONE) dialogFragment.collapseView.visibility = View.GONE
                    // If the sheet arrives collapsed from another state while the finger is still
                    // moving down, collapsed is set again to pin it there.
                    if (dialogFragment.currentState != BottomSheetBehavior.STATE_COLLAPSED
                        && dialogFragment.isDraggingDown) {
                        dialogFragment.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    // The guard on currentState makes repeated COLLAPSED events run the teardown
                    // only once.
                    if (dialogFragment.currentState != BottomSheetBehavior.STATE_COLLAPSED) {
                        // on collapsed event, should destroy live window session
                        dialogFragment.stateListener?.onCollapsed()
                        dialogFragment.currentState = BottomSheetBehavior.STATE_COLLAPSED
                        // The session is paused before it is destroyed, the same order onDestroy
                        // uses.
                        dialogFragment.liveWindowSessionHolder.pause()
                        dialogFragment.liveWindowSessionHolder.destroy()
                        dialogFragment.rootView.background = dialogFragment.roundedBackground
                        dialogFragment.webView?.apply {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = dialogFragment.getWebViewHeight()
                            requestLayout()
                        }
                    }
                    // Without the light status bar flag, status bar icons draw light over the
                    // dark, collapsed look.
                    if (VERSION.SDK_INT >= VERSION_CODES.M) {
                        dialogFragment.dialog!!.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Expanded state: the status bar fades to white, and setNormalUi makes its
                    // icons dark.
                    dialogFragment.animateStatusBarColor(Color.WHITE)
                    dialogFragment.setNormalUi()
                    if (dialogFragment.collapseView.visibility != View.VISIBLE) {
                        dialogFragment.collapseView.visibility = View.VISIBLE
                    }
                    if (dialogFragment.currentState != BottomSheetBehavior.STATE_EXPANDED) {
                        dialogFragment.stateListener?.onExpanded()
                        dialogFragment.currentState = BottomSheetBehavior.STATE_EXPANDED
                        // Registered on each expand transition; onClose makes the sheet hideable
                        // and hides it, which reaches the HIDDEN branch and dismisses the dialog.
                        dialogFragment.liveWindowSessionHolder.setListener(object : AdWidget.LiveWindowSessionListener {
                            override fun onClose(time: Long) {
                                dialogFragment.behavior.isHideable = true
                                dialogFragment.behavior.state = BottomSheetBehavior.STATE_HIDDEN
                            }

                            override fun onPause(time: Long) {
                                dialogFragment.liveWindowSessionHolder.pause()
                            }

                            override fun onAnimatingChanged(animating: Boolean) {
                                dialogFragment.isSheetAnimating = animating
                            }
                        })
                        dialogFragment.rootView.background = dialogFragment.whiteBackgroundDrawable
                        dialogFragment.webView?.apply {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            // Fills the screen below the title bar; for example, with a 2000px
                            // screen and a 150px title bar, the height is 1850px.
                            layoutParams.height = (ScreenSize.getScreenHeight(dialogFragment.context)
                                - dialogFragment.titleBarView.height)
                            requestLayout()
                        }
                    }
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                    // Setting the state back to currentState cancels the sheet drag. When the
                    // sheet is expanded and touched, the page is scrolled (isAtTop false) or the
                    // finger moves up, so the web view scrolls instead. Only a downward drag at
                    // the top of the page moves the sheet. Any drag during a live window animation
                    // is also reverted.
                    if ((dialogFragment.currentState == BottomSheetBehavior.STATE_EXPANDED && dialogFragment.isTouching
                            && (!dialogFragment.isAtTop || (dialogFragment.isAtTop && !dialogFragment.isDraggingDown)))
                            || (dialogFragment.isSheetAnimating)) {
                        dialogFragment.behavior.state = dialogFragment.currentState
                    }
                    // Starting to pull down from the top of the page switches back to the dark,
                    // fullscreen look, but only if the status bar is still white.
                    if (dialogFragment.isAtTop) {
                        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP && dialogFragment.activity?.window?.statusBarColor == Color.WHITE) {
                            dialogFragment.animateStatusBarColor(Color.BLACK)
                        }
                        if (VERSION.SDK_INT >= VERSION_CODES.M && dialogFragment.activity?.window?.statusBarColor == Color.WHITE) {
                            dialogFragment.setFullscreenUi()
                        }
                        if (dialogFragment.collapseView.visibility != View.GONE) dialogFragment.collapseView.visibility = View.GONE
                    }
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dialogFragment.stateListener?.onHidden()
                    // dismissAllowingStateLoss avoids an exception if the fragment state was
                    // already saved.
                    dialogFragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Returns false for every event, so the web view still receives all touches; it only records
     * touch state and direction relative to the ACTION_DOWN point. For example, down at rawY 800
     * and then a move to 820 gives deltaY 20, so isDraggingDown is true; a move to 790 gives -10,
     * so it is false.
     */
    class DragDirectionListener(private val fragment: LiveAdLandingPageDialogFragment) : View.OnTouchListener {
        private var initialRawY = 0f
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            event ?: return false
            val deltaY: Float
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialRawY = event.rawY
                    fragment.isTouching = true
                }
                MotionEvent.ACTION_MOVE -> {
                    deltaY = event.rawY - initialRawY
                    fragment.isDraggingDown = deltaY > 0f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    fragment.isTouching = false
                }
                else -> return false
            }
            return false
        }
    }

    /**
     * Hides the sheet instead of collapsing it, so the resulting HIDDEN state dismisses the
     * dialog; the status bar also returns to black and fullscreen.
     */
    class CloseClickListener(private val dialogFragment: LiveAdLandingPageDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialogFragment.behavior.state = BottomSheetBehavior.STATE_HIDDEN
            dialogFragment.animateStatusBarColor(Color.BLACK)
            dialogFragment.setFullscreenUi()
        }
    }

    /**
     * Only logs raw coordinates; returning false leaves the event for other handlers.
     */
    object RawTouchLogger : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            AdTrace.log("rawX = ${event?.rawX} rawY = ${event?.rawY}")
            return false
        }
    }

    /**
     * Consumes back only when expanded, collapsing the sheet; otherwise it returns false and the
     * dialog handles back itself.
     */
    class CollapseOnBackListener(private val dialogFragment: LiveAdLandingPageDialogFragment) : LiveAdLandingPageDialog.BackPressInterceptor {
        override fun consumeBack(): Boolean {
            if (dialogFragment.currentState == BottomSheetBehavior.STATE_EXPANDED) {
                dialogFragment.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                return true
            }
            return false
        }
    }

    /**
     * ArgbEvaluator interpolates each color channel from the current status bar color to the
     * target over 100ms, writing each frame to the activity window.
     */
    fun animateStatusBarColor(color: Int) {
        if (VERSION.SDK_INT < VERSION_CODES.LOLLIPOP) return
        val colorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), activity?.window?.statusBarColor, color)
        colorAnimator.addUpdateListener { animation ->
            activity?.window?.statusBarColor = animation.animatedValue as Int
        }
        colorAnimator.setDuration(100).startDelay = 0
        colorAnimator.start()
    }

    /**
     * Sets only the layout-fullscreen flag, which clears the light status bar flag so icons draw
     * light.
     */
    fun setFullscreenUi() {
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            dialog!!.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * Adds the light status bar flag so icons draw dark on the white expanded status bar.
     */
    private fun setNormalUi() {
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            dialog!!.window!!.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Both dependencies are fetched first and throw IllegalArgumentException if missing, because
     * later steps and callbacks use them unguarded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // start init fields
        webViewHolder = LiveAdManager.Instance.getInstance().liveAdDepend?.liveAdLandingPageWebViewHolder
            ?: throw IllegalArgumentException("empty webview holder")
        liveWindowSessionHolder = LiveAdManager.Instance.getInstance().liveAdDepend?.liveWindowSessionHolder
            ?: throw IllegalArgumentException("empty live window session holder")
        // end init fields
        mDialog = LiveAdLandingPageDialog(context!!, R.style.AdBottomSheetDialog)
        rootView = View.inflate(context, R.layout.landing_page_main, null) as ViewGroup
        mDialog.setContentView(rootView)
        mDialog.backPressListeners.add(CollapseOnBackListener(this))
        // The parent exists only after setContentView, which places rootView in the bottom sheet
        // container; reading it earlier would make this cast fail.
        val parent = rootView.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
        behavior = BottomSheetBehavior.from(parent)

        // Collapsed height of the sheet; SheetStateCallback later adjusts the web view height to
        // match each state.
        behavior.peekHeight = DimenUtils.dpToPx(context, 484f)
        // Must be hideable for CloseClickListener's HIDDEN state to take effect.
        behavior.isHideable = true
        behavior.setBottomSheetCallback(SheetStateCallback(this))

        rootView.background = roundedBackground
        // logging
        rootView.setOnTouchListener(RawTouchLogger)
        collapseView.setOnClickListener(CloseClickListener(this))

        // add web view
        context?.let { context ->
            webView = webViewHolder.createView(context)
            webView?.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWebViewHeight()))
            // A spacer as tall as the screen is added before the web view, so the container always
            // has a screen-tall child whatever height the web view currently has.
            webContainer.addView(View(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSize.getScreenHeight(context))
            })
            webContainer.addView(webView)
            // These listeners write isTouching, isDraggingDown and isAtTop, which
            // SheetStateCallback reads on DRAGGING.
            webViewHolder.setTouchListener(DragDirectionListener(this))
            webViewHolder.setWebClientConfig(object : ScrollListener {
                override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    isAtTop = scrollY <= 0
                }
            })
        }

        // add live window session view
        context?.let { context ->
            val liveWindowView = liveWindowSessionHolder.createView(context)
            // Pins the live window to the bottom right corner, 53dp from the bottom and 6dp from
            // the right edge.
            val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = UIUtils.dip2Px(this@LiveAdLandingPageDialogFragment.context, 53f).toInt()
                rightMargin = UIUtils.dip2Px(this@LiveAdLandingPageDialogFragment.context, 6f).toInt()
            }
            rootView.addView(liveWindowView, params)
            rootView.requestLayout()
        }

        // Without arguments, no page is bound or loaded, and the title keeps the layout's text.
        arguments?.let { arguments ->
            webViewHolder.bind(arguments, object : WebErrorCallback {
                override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                }

                override fun onReceivedResourceError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                }

                override fun onPageFinished(webView: WebView?, url: String?) {
                }
            }, this)
            webViewHolder.setPageCallback(object : WebPageCallback {
                override fun onUrlChanged(view: WebView?, url: String?) {
                    // Only when no title argument was given; the raw URL then serves as the title.
                    if (shouldUseWebTitle) titleView.text = url
                }
            })
            // "title" is read first, then "bundle_web_title"; an empty result counts as missing
            // and shows a single space, leaving URL changes to supply the title.
            var title = arguments.getString("title")
            if (title == null) {
                title = arguments.getString("bundle_web_title")
            }
            if (title != null && title.isNotEmpty()) {
                shouldUseWebTitle = false
                titleView.text = title
            } else {
                shouldUseWebTitle = true
                titleView.text = " "
            }
            val url = arguments.getString("url")
            // Without a "url" argument, the web view is bound but nothing is loaded.
            if (url != null) {
                webViewHolder.loadUrl(url)
            }
        }
        return mDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs even if a collapse already paused and destroyed the session, so both calls may
        // repeat.
        liveWindowSessionHolder.pause()
        liveWindowSessionHolder.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the live window while the fragment is paused; onResume shows it again.
        liveWindowSessionHolder.hide()
    }

    override fun onResume() {
        super.onResume()
        liveWindowSessionHolder.show()
    }
}
