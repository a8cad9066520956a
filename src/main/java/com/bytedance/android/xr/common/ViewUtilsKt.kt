/*
 * Helpers that post work to the Android main thread through RxAndroid's scheduler, set view
 * visibility through UIUtils, detach a view from its parent, convert dips to pixels with the
 * XQContext context, and run a block while passing any thrown error to an optional handler.
 */
package com.bytedance.android.xr.common

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.xferrari.context.XQContext
import com.bytedance.common.utility.UIUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

inline fun runOnMainThread(crossinline f: () -> Unit) {
    AndroidSchedulers.mainThread()
        .scheduleDirect(Runnable {
            f()
        })
}

inline fun runOnMainThreadDelayed(delayMills: Long, unit: TimeUnit = TimeUnit.MILLISECONDS, crossinline f: () -> Unit) {
    AndroidSchedulers.mainThread()
        .scheduleDirect(Runnable {
            f()
        }, delayMills, unit)
}

fun View.setGone() {
    UIUtils.setViewVisibility(this, View.GONE)
}

fun View.setInvisible() {
    UIUtils.setViewVisibility(this, View.INVISIBLE)
}

fun View.setVisible() {
    UIUtils.setViewVisibility(this, View.VISIBLE)
}

/**
 * Does nothing when the view has no parent.
 */
fun View.removeFromParent() {
    parent?.apply {
        (this as ViewGroup).removeView(this@removeFromParent)
    }
}

inline fun <T : Number> T.dipToPx(): Float {
    return UIUtils.dip2Px(XQContext.getContextSecurity(), this.toFloat())
}

/**
 * Catches every Throwable; when no handler is given, the error is dropped silently.
 */
inline fun runSafely(noinline function: ((Throwable) -> Unit)? = null, normalLogic: () -> Unit) {
    try {
        normalLogic.invoke()
    } catch (thr: Throwable) {
        function?.invoke(thr)
    }
}
