/*
 * Hosts a ViewWindow inside an activity. launch stores the window in a static map under a random
 * key and passes that key in the intent. onCreate reads the key, shows the window's root view,
 * binds the window to this activity and attaches its layers. onDestroy drops the map entry. The
 * back key pops layers until one is left. Lifecycle events are forwarded to
 * ActivityLifecycleHooks.
 */
package com.bytedance.bdp.appbase.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.bdp.appbase.base.permission.BdpPermissionsManager
import com.bytedance.bdp.appbase.base.ui.listener.UiStatusBarInitializer
import com.bytedance.bdp.appbase.base.ui.listener.ViewWindow
import com.bytedance.bdp.appbase.base.ui.statusbar.StatusBarManager
import com.bytedance.bdp.bdpbase.util.ActivityUtil
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityLifecycleHooks
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

open class ViewWindowActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared by launch and onCreate: an entry lives from launch until this activity's
         * onDestroy. A ConcurrentHashMap allows concurrent access.
         */
        private val viewWindows = ConcurrentHashMap<String?, ViewWindow<*>>()

        @JvmStatic
        fun launch(context: Context, viewWindow: ViewWindow<*>) {
            val intent = Intent(context, ViewWindowActivity::class.java)
            // Android requires NEW_TASK to start an activity from a context that is not itself an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A fresh UUID per call gives every launch its own entry, even when the same
            // ViewWindow is launched twice.
            val key = UUID.randomUUID().toString()
            // The entry is stored before startActivity, so it exists by the time onCreate looks it
            // up.
            viewWindows[key] = viewWindow
            intent.putExtra("view_key", key)
            context.startActivity(intent)
        }
    }

    private lateinit var currentViewWindow: ViewWindow<*>
    private var viewKey: String? = null

    /**
     * Reports the exit to ActivityUtil after finishing, using the same 0 that onCreate passes to
     * onActivityIn.
     */
    override fun finish() {
        super.finish()
        ActivityUtil.onActivityExit(this, 0)
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(enterAnim, exitAnim)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun finishAndRemoveTask() {
        super.finishAndRemoveTask()
        ActivityUtil.onActivityExit(this, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Looks for the registered windows bound to this activity. The loop over their layers does
        // no work, so the result reaches only the superclass.
        for (ref in UiStatusBarInitializer.viewWindowRefs) {
            if (ref != null) {
                val window = ref.get()
                if (window != null) {
                    if (window.activity === this) {
                        for (layer in window.layers) {
                            // layers take no action on activity results
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        var consume = false
        val viewWindow = currentViewWindow
        // With three layers, back removes the top layer, leaving two, and is consumed. With one
        // layer, it falls through to the default handling.
        if (viewWindow.layers.size > 1) {
            val layer = viewWindow.topLayer()
            if (layer != null) {
                // The !! throws if the top layer has no root.
                layer.root!!.removeLayer(layer)
            }
            consume = true
        }
        if (consume) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The hooks and ActivityUtil are notified before super.onCreate, and the status bar is set
        // up after it.
        ActivityLifecycleHooks.onActivityCreated(this, savedInstanceState)
        ActivityUtil.onActivityIn(this, 0)
        super.onCreate(savedInstanceState)
        StatusBarManager.init(this)
        // From Lollipop on, the status bar is made transparent and the content is laid out behind
        // it. On KitKat, the translucent-status flag is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
        // Throws an Error if there is no intent, or if its key has no entry in viewWindows.
        intent?.let {
            viewKey = it.getStringExtra("view_key")
            if (viewWindows.containsKey(viewKey)) {
                val viewWindow = viewWindows[viewKey] ?: throw Error("viewwindow is null")
                setContentView(viewWindow.rootView)
                // The activity is set before the layers attach, so each layer sees the window
                // already bound.
                viewWindow.activity = this
                for (layer in viewWindow.layers) {
                    layer.attach(this)
                }
                // Assigned last. onBackPressed reads this lateinit field.
                currentViewWindow = viewWindow
            } else throw Error("no viewwindow in activity")
        } ?: throw Error("no viewwindow key in activity")
    }

    override fun onDestroy() {
        ActivityLifecycleHooks.onActivityDestroyed(this)
        super.onDestroy()
        // Removing the entry stops the static map from holding the window after the activity is
        // gone.
        viewWindows.remove(viewKey)
    }

    override fun onPause() {
        ActivityLifecycleHooks.onActivityPaused(this)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //将申请权限返回的结果 交由 权限管理器 回调给对应的requester
        BdpPermissionsManager.getInstance()
            .notifyPermissionsChange(this, permissions, grantResults)
    }

    override fun onResume() {
        ActivityLifecycleHooks.onActivityResumed(this)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        ActivityLifecycleHooks.onActivitySaveInstanceState(this, outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        ActivityLifecycleHooks.onActivityStarted(this)
        super.onStart()
    }

    override fun onStop() {
        ActivityLifecycleHooks.onActivityStopped(this)
        super.onStop()
        // On Lollipop and later, a pre-draw pass is dispatched after stopping, and any Throwable
        // it raises is swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (throwable: Throwable) {
                // ignored
            }
        }
    }
}
