/*
 * Activity host contract that is itself an ActivityCallbacks, lets others add or remove lifecycle
 * callbacks, and can finish its Activity or set its result.
 */
package com.bytedance.ies.bullet.ui.common

import android.app.Activity
import android.content.Intent
import com.bytedance.ies.bullet.ui.common.lifecycle.ActivityCallbacks

interface BulletActivityContainer : ActivityCallbacks {
    fun addLifecycleCallback(callback: ActivityCallbacks)

    fun getActivity(): Activity

    fun removeLifecycleCallback(callback: ActivityCallbacks)

    fun finish()

    fun setActivityResult(resultCode: Int, data: Intent)
}
