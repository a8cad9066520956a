/*
 * Declares operations to attach to an activity, dismiss, and receive k events.
 */
package com.ss.android.ugc.aweme.bullet.views

import android.app.Activity

import com.bytedance.ies.bullet.core.kit.bridge.k

interface BulletDialogController {
    fun attachToActivity(activity: Activity)
    fun dismiss()
    fun onEvent(event: k)
}
