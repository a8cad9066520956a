/*
 * Pairs a view with its layout params and sends start, fail and success events to a set of
 * listeners. Each notify call iterates over a copy of the set, so a listener can add or remove
 * delegates during a callback without breaking the current pass. A BulletError thrown by one
 * listener is swallowed and the remaining listeners still run. Any other exception propagates and
 * stops the loop.
 */
package com.bytedance.ies.bullet.ui.common.component

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.bullet.core.info.BulletError

class ViewWrapper<out T : View>(
    val view: T,
    val layoutParams: ViewGroup.LayoutParams = ComponentContract.DefaultParams.DEFAULT_LAYOUT_PARAMS
) {

    /**
     * A set, so adding a listener equal to one already present has no effect, and that listener
     * gets each event once.
     */
    private val delegates = mutableSetOf<ViewComponentListener<T>>()

    private val snapshotDelegates: List<ViewComponentListener<T>> get() = delegates.toList()

    fun notifyStart(uri: Uri) {
        snapshotDelegates.forEach {
            try {
                it.onStart(this, uri)
            } catch (error: BulletError) {
                // 单个代理抛出的BulletError不影响其他代理
            }
        }
    }

    fun notifyFail(uri: Uri, e: Throwable) {
        snapshotDelegates.forEach {
            try {
                it.onFail(this, uri, e)
            } catch (error: BulletError) {
                // 单个代理抛出的BulletError不影响其他代理
            }
        }
    }

    fun addDelegate(delegate: ViewComponentListener<T>) {
        this.delegates.add(delegate)
    }

    fun notifySuccess(uri: Uri) {
        snapshotDelegates.forEach {
            try {
                it.onSuccess(this, uri)
            } catch (error: BulletError) {
                // 单个代理抛出的BulletError不影响其他代理
            }
        }
    }

    fun removeDelegate(delegate: ViewComponentListener<T>) {
        this.delegates.remove(delegate)
    }
}
