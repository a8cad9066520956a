package com.ss.android.ugc.aweme.bullet.module.ad

import android.content.Intent
import android.net.Uri
import bolts.Task
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.commercialize.base_runtime.jump.BaseJumpAction

/** Helpers of the ad landing pages. */
object BulletAdHelper {
    /** Opens a URL that no ad's download goes with (such as a market link) in the app that takes it, off the caller's thread. */
    @JvmStatic
    fun processUrlInBackground(url: String) {
        Task.callInBackground {
            val context = AppContextManager.getApplicationContext()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.packageManager.resolveActivity(intent, 0) != null && BaseJumpAction.startActivitySafely(context, intent)
        }
    }
}
