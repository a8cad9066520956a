/*
 * Shows a container view inside a themed dialog over an activity, and keeps every created instance
 * in a shared companion stack so that dialogs can find a parent by container id. onCreate sets up
 * the window and immersion bars. It then builds the container from the configured url and its
 * query parameters, pushes the dialog onto the stack, and notifies the parent according to
 * stackMode. When the dialog is detached, it sends an onClosePanel notification, schedules the
 * container teardown, destroys its bars, and removes itself from the stack. It then tells the new
 * top dialog or its parent to show again. Dismissing hides the soft keyboard first.
 */
package com.ss.android.ugc.aweme.bullet.views

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bytedance.ies.bullet.core.kit.bridge.k
import com.bytedance.ies.bullet.core.kit.i
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.gyf.barlibrary.ImmersionBar
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.api.IBulletService
import com.ss.android.ugc.aweme.bullet.utils.BulletBundleUtils
import com.ss.android.ugc.aweme.bullet.utils.BulletUrlUtils
import com.ss.android.ugc.aweme.di.BulletServiceImpl

import org.json.JSONObject

// R.style.BulletPanelDialog: dialog theme style resource
class BulletUIContainerDialog(
    internal val act: Activity,
    internal val config: BulletContainerConfig,
    val onEventCallback: ((BulletContainerConfig) -> Unit?)?
) : AppCompatDialog(act, R.style.BulletPanelDialog) {

    /**
     * Entries are added in onCreate and removed in onDetachedFromWindow, so the last entry is the
     * most recently created dialog that is still attached.
     */
    companion object {
        val dialogStack = mutableListOf<BulletUIContainerDialog>()

        /**
         * Searches in stack order, so when two dialogs share an id, the older one is returned.
         */
        fun findByContainerId(containerID: String): BulletUIContainerDialog? {
            return dialogStack.firstOrNull { it.getContainerId() == containerID }
        }
    }

    var containerView: BulletContainerView? = null
    var bulletProvider: OverlayListener? = null
    var bulletSession: i? = null
    var containerListener: BulletPanelCallbacks? = null
    private val immersionBars = mutableListOf<ImmersionBar>()
    @JvmField
    var closeCallback: (() -> Unit)? = null

    fun getContainerId(): String {
        // Falls back to an empty string while no session has been set.
        return bulletSession?.a()?.a ?: ""
    }

    /**
     * Besides storing the callback, this fires the listener's onHide; a child opened with
     * stackMode 3 calls it on its parent with null.
     */
    fun setCloseCallback(callback: (() -> Unit)?) {
        this.closeCallback = callback
        containerListener?.onHide()
    }

    fun notifyContentReady() {
        // Forwards to the listener's onDismiss; it is invoked on the parent when a child opens
        // with stackMode 0.
        containerListener?.onDismiss()
    }

    private fun notifyOnShow() {
        containerListener?.onShow()
    }

    internal fun createContainerView(): BulletContainerView {
        return BulletContainerView(act).apply {
            a((BulletServiceImpl.createIBulletServicebyMonsterPlugin(false) as IBulletService).getBulletCoreProvider())
            a((BulletServiceImpl.createIBulletServicebyMonsterPlugin(false) as IBulletService).getBulletLoadingView(act))
            // The bundle starts from extraParams, and query parameters from config.url are then
            // written over it, so a key present in both keeps the url's value. Any exception while
            // reading the query is swallowed, leaving only the extra params.
            val queryBundle = BulletBundleUtils.toBundle(config.extraParams.toString())
            val containerUrl = BulletUrlUtils.buildUri(config.url)
            try {
                val query = Uri.parse(config.url)
                query?.queryParameterNames?.forEach { key ->
                    queryBundle.putString(key, query.getQueryParameter(key))
                }
            } catch (t: Exception) {
                //ignore
            }
            // Hands the built uri, the merged bundle and a load callback bound to this dialog to
            // the container.
            a(containerUrl, queryBundle, LoadCallbackImpl(this@BulletUIContainerDialog))
        }
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss, while the window still exists.
        window?.let { window ->
            hidKeyBoardWhenDismiss(window)
        }
        super.dismiss()
    }

    override fun onBackPressed() {
        // When disableBackPress is true, the back press is swallowed and the dialog stays open.
        if (!config.disableBackPress) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which happens further down.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // window.android:windowDrawsSystemBarBackgrounds
        window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, the status bar stops being translucent and the window draws
                // the bar backgrounds itself.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }

        // One bar is bound to the activity and one to this dialog; both are kept so they can be
        // destroyed on detach.
        immersionBars.add(ImmersionBar.with(act).apply {
            init()
        })
        immersionBars.add(
            ImmersionBar.with(act, this@BulletUIContainerDialog).apply {
                // Keyboard handling is on only for panelType 0; for example, enableKeyboard true
                // with panelType 1 leaves it off.
                val needKeyboard = config.enableKeyboard && config.panelType == 0
                keyboardEnable(needKeyboard)
                setOnKeyboardListener(KeyboardListener())
            }.apply { init() }
        )

        window?.let { window ->
            window.decorView?.apply {
                post(PostLayoutTask(window.decorView, this@BulletUIContainerDialog))
                // Color.parseColor throws for an unparseable color string, which would abort
                // onCreate.
                setBackgroundColor(Color.parseColor(config.backgroundColor))
            }
        }

        containerView = createContainerView().also { setContentView(it) }
        dialogStack.add(this)
        // stackMode 0 fires the parent's onDismiss, and stackMode 3 clears the parent's close
        // callback and fires its onHide; other modes notify nothing here.
        when (config.stackMode) {
            0 -> findByContainerId(config.parentContainerId)?.notifyContentReady()
            3 -> findByContainerId(config.parentContainerId)?.setCloseCallback(null)

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Sends eventName onClosePanel with data.containerID before the stack is updated.
        bulletSession?.onEvent(object : k {
            private val payload: Any = JSONObject().apply {
                put("data", JSONObject().apply {
                    put("containerID", getContainerId())
                })
                put("eventName", "onClosePanel")
            }

            override fun a(): String = "notification"
            override fun b(): Any = payload
        })
        // Container teardown runs 100 ms later on the current thread's looper.
        Handler().postDelayed(DestroyContainerTask(this), 100)
        immersionBars.forEach { bar ->
            bar.destroy()
        }
        // After removal, a new top dialog with stackMode 3 gets onShow. Separately, a closing
        // dialog with stackMode 1 re-shows its parent; for example, closing B (mode 1, parent A)
        // calls A's onShow.
        dialogStack.remove(this)
        dialogStack.lastOrNull()?.takeIf {
            it.config.stackMode == 3
        }?.apply {
            notifyOnShow()
        }
        if (config.stackMode == 1) {
            findByContainerId(config.parentContainerId)?.notifyOnShow()
        }
    }

    private fun hidKeyBoardWhenDismiss(window: Window) {
        // If nothing has focus, a tagged zero-size EditText is reused or added and then focused,
        // so that a view attached to the window is available to pass to hideKeyboard.
        val currentFocusEditText = window.currentFocus ?: run {
            (window.decorView.findViewWithTag<View>("keyboardTagView") ?: EditText(window.context).apply {
                setTag("keyboardTagView")
                (window.decorView as ViewGroup).addView(this, 0, 0)
            }).apply {
                requestFocus()
            }
        }
        hideKeyboard(currentFocusEditText)
    }

    private fun hideKeyboard(view: View) {
        (SystemServiceCompat.getSystemService(context, "input_method") as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * On ON_RESUME, sends lynx_view_appear with isTop true only when this dialog's id equals the
     * id of the last stack entry.
     */
    class LifeCycleObserver(private val dialog: BulletUIContainerDialog) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        private fun notifyPayTerminated() {
            dialog.bulletSession?.onEvent(object : k {
                private val payload: Any = JSONObject().apply {
                    put("data", JSONObject().apply {
                        put(
                            "isTop",
                            dialogStack.lastOrNull()?.getContainerId() == dialog.getContainerId()
                        )
                        put("containerID", dialog.getContainerId())
                    })
                    put("eventName", "lynx_view_appear")
                }

                override fun a(): String = "notification"
                override fun b(): Any = payload
            })
        }
    }

    class DestroyContainerTask(private val dialog: BulletUIContainerDialog) : Runnable {
        override fun run() {
            // Does nothing if containerView was never set.
            dialog.containerView?.b_()
        }
    }
}
