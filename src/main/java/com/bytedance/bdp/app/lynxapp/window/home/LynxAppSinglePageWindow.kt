/*
 * Hosts a single Lynx page inside a window layer. Construction inflates the layout and creates a
 * LynxPageContainer. The LynxView itself is built only when an activity is bound, because the
 * builder takes that activity. Binding also marks the container's fallback and environment-prepare
 * states as activity-ready and calls checkReady on each. Destroying the view destroys the LynxView
 * if one was built, then destroys the app context. The window also acts as the container's title
 * bar action listener.
 */
package com.bytedance.bdp.app.lynxapp.window.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.bdp.app.lynxapp.R
import com.bytedance.bdp.app.lynxapp.api.BDLynxModule
import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.app.lynxapp.appcontext.LynxImageInterceptor
import com.bytedance.bdp.app.lynxapp.appcontext.LynxPageClient
import com.bytedance.bdp.app.lynxapp.manager.LynxAppManager
import com.bytedance.bdp.app.lynxapp.monitor.LynxSessionMonitorApi
import com.bytedance.bdp.app.lynxapp.window.LynxAppPageWindow
import com.bytedance.bdp.app.lynxapp.envprepare.LynxPageContainer
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.ui.statusbar.StatusBarManager
import com.bytedance.bdp.appbase.base.ui.titlebar.TitleBarActionListener
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.lynx.tasm.LynxGroup
import com.lynx.tasm.LynxViewBuilder
import com.lynx.tasm.behavior.Behavior

class LynxAppSinglePageWindow(private val appContext: LynxAppContext, startParams: BdpStartUpParam) :
    LynxAppPageWindow(appContext), TitleBarActionListener {

    companion object {
        private const val TAG = "LynxApp_HomeViewWindow"
        private const val PAGE_TAG = "LynxApp_LynxAppSinglePage"
    }

    private val contentView: LynxPageContainer
    private val pageService: LynxSessionMonitorApi = appContext.sessionMonitor

    /**
     * The status bar is set up and the layout is inflated before the container is created.
     * Dragging of this window is turned off.
     */
    init {
        StatusBarManager.init(context)
        View.inflate(context, R.layout.bdp_dev_view_home_viewwindow, this)

        setDragEnable(false)
        // The container gets this window as its host and sends its title bar actions back here.
        contentView = LynxPageContainer(appContext, this)
        contentView.setTitleBarActionListener(this)
    }

    override fun onViewResume(index: Int) {
        BdpLogger.i(TAG, "onViewResume is called")
        BdpLogger.i(PAGE_TAG, "onViewResume")
    }

    override fun onActivityBound(activity: Activity) {
        super.onActivityBound(activity)
        // The app context records the current activity, which onHidden later uses.
        appContext.currentActivity = activity
        BdpLogger.i(PAGE_TAG, "onActivityBinded")
        contentView.activity = activity
        // The fallback state is flagged activity-ready before the LynxView exists. checkReady is
        // called right after the flag is set, so the state can act on it at once.
        val fallbackStatus = contentView.fallbackStatus
        BdpLogger.i("LynxFallbackStatus", "onActivityReady")
        fallbackStatus.activityReady = true
        fallbackStatus.checkReady()
        BdpLogger.i(PAGE_TAG, "initLynxView")
        // Each Behavior names an element tag for the Lynx runtime, and only the image behavior
        // passes true as its second argument. BDLynxModule is registered with the container's app
        // context, and the group loads a core script from assets.
        contentView.mLynxView = LynxViewBuilder().apply {
            addBehaviors(listOf<Behavior>(
                object : Behavior("image", true) {},
                object : Behavior("filter-image") {},
                object : Behavior("inline-image") {},
                object : Behavior("x-scroll-view") {},
                object : Behavior("x-impression-view") {},
                object : Behavior("x-bounce-view") {},
                object : Behavior("x-lottie") {},
                object : Behavior("x-swiper") {},
                object : Behavior("x-input") {},
                object : Behavior("x-swiper-item") {},
                object : Behavior("x-nested-scroll-view") {},
                object : Behavior("x-picker") {},
                object : Behavior("x-textarea") {},
                object : Behavior("textarea") {},
                object : Behavior("x-inline-text") {},
                object : Behavior("x-inline-image") {},
                object : Behavior("x-inline-truncation") {},
                object : Behavior("x-overlay") {},
                object : Behavior("x-video") {},
                com.lynx.component.svg.b.a()
            ))
            registerModule("BDLynxModule", BDLynxModule::class.java, contentView.appContext)
            setLynxGroup(LynxGroup.Create("default", arrayOf("assets://bdlynx_core.js")))
        }.build(activity)
        // The page client and image interceptor are attached before the view is added to the
        // container, where it fills the width and height.
        contentView.mLynxView.addLynxViewClient(LynxPageClient(contentView.appContext))
        contentView.mLynxView.setImageInterceptor(LynxImageInterceptor(contentView.appContext))
        contentView.lynxViewContainer.addView(
            contentView.mLynxView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        BdpLogger.i(PAGE_TAG, "globalProps=${contentView.globalProps}")
        // Unlike the fallback state, this state is flagged only after the LynxView has been built
        // and attached.
        val envPrepareStatus = contentView.envPrepareStatus
        BdpLogger.i("LynxEnvPrepareStatus", "onActivityReady")
        envPrepareStatus.activityReady = true
        envPrepareStatus.checkReady()
        BdpLogger.i(TAG, "activity ready", activity)
    }

    override fun onCreateView() {
        super.onCreateView()
        BdpLogger.i(TAG, "onCreate is called")
        // Adds the container built in init to this window.
        addView(contentView)
    }

    override fun onViewPause(index: Int) {
        BdpLogger.i(PAGE_TAG, "onViewPause")
    }


    override fun onActivityResume() {
        super.onActivityResume()
        BdpLogger.i(TAG, "onActivityResume is called")
        // Activity resume is forwarded to the session monitor, while onViewResume only logs.
        pageService.onActivityResume()
    }

    override fun setTopPadding(top: Int) {
        // The top inset is applied as padding on the content frame inside the container, not on
        // the window itself.
        contentView.findViewById<FrameLayout>(R.id.dev_content).setPadding(0, top, 0, 0)
    }

    override fun onDestroyView() {
        BdpLogger.i(TAG, "onDestroy is called")
        BdpLogger.i(PAGE_TAG, "LynxView destroy")
        // mLynxView is lateinit and is only set once an activity has been bound
        val lynxView = try {
            contentView.mLynxView
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // If no activity was ever bound, only a log line is written, and the app context is
        // destroyed in either case.
        if (lynxView != null) {
            lynxView.destroy()
        } else {
            BdpLogger.i(PAGE_TAG, "LynxView destroy, but mLynxView is uninitialized")
        }
        appContext.destroy()

    }

    override fun onHidden() {
        appContext.currentActivity?.onBackPressed()
    }

    override fun onShown() {
        LynxAppManager.close(appContext)
    }

}
