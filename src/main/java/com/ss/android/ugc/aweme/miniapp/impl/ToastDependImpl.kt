/*
 * Adapts the mini-app toast interface to AwemeToast. Each overload builds a new AwemeToast from
 * the activity, which may be null, and forwards its arguments. Some overloads go to a matching
 * shorter show overload, and the rest go to the six-argument show with fixed values filled in. No
 * state is kept between calls, so the overloads can be called in any order.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.ss.android.ugc.aweme.framework.toast.AwemeToast
import com.ss.android.ugc.aweme.miniapp_api.depend.IPopToastDepend

/**
 * Toast 相关操作
 * 实现[IPopToastDepend.showToast]
 * 实现[IPopToastDepend.showLongToast]
 */
internal class ToastDependImpl : IPopToastDepend {

    override fun showToast(activity: Activity?, image: Int, text: String) {
        AwemeToast(activity).show(image, text)
    }

    /**
     * Text comes before gravity in this overload. The duration is fixed at 2000 and no image is
     * passed.
     */
    override fun showToast(activity: Activity?, text: String, gravity: Int) {
        AwemeToast(activity).show(null, 0, 0, text, 2000, gravity)
    }

    override fun showToast(activity: Activity?, text: String) {
        AwemeToast(activity).show(text)
    }

    override fun showToast(activity: Activity?, imageResId: Int, text: String, duration: Int) {
        // The caller sets the duration, and gravity is fixed at Gravity.CENTER.
        AwemeToast(activity).show(null, imageResId, 0, text, duration, Gravity.CENTER)
    }

    override fun showToast(
        activity: Activity?,
        text: String,
        duration: Int,
        gravity: Int
    ) {
        AwemeToast(activity).show(text, duration, gravity)
    }


    /**
     * Long toasts pass a duration of 3500. Here the caller's location takes the last argument,
     * where other overloads pass Gravity.CENTER.
     */
    override fun showLongToast(activity: Activity?, text: String, location: Int) {
        AwemeToast(activity).show(null, 0, 0, text, 3500, location)
    }

    override fun showLongToast(activity: Activity?, text: String) {
        // Same long duration, centered.
        AwemeToast(activity).show(null, 0, 0, text, 3500, Gravity.CENTER)
    }

    override fun showLongToast(activity: Activity?, image: Int, text: String) {
        AwemeToast(activity).show(null, image, 0, text, 3500, Gravity.CENTER)
    }

    /**
     * Passes null as the text, so only the parent view and the two offsets reach the toast, with a
     * duration of 1500 and centered.
     */
    override fun showToast(activity: Activity?, parent: View, xOffset: Int, yOffset: Int) {
        AwemeToast(activity).show(parent, xOffset, yOffset, null, 1500, Gravity.CENTER)
    }

    override fun showToast(activity: Activity?, parent: View, imageResId: Int, text: String) {
        AwemeToast(activity).show(parent, imageResId, 0, text, 1500, Gravity.CENTER)
    }

    /**
     * Forwards all four values to AwemeToast's four-argument show and fixes none of them here.
     */
    override fun showToast(
        activity: Activity?,
        image: Int,
        text: String,
        duration: Int,
        gravity: Int
    ) {
        AwemeToast(activity).show(image, text, duration, gravity)
    }
}
