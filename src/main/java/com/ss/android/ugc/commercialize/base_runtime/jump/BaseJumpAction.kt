/*
 * Shared base for jump actions: subclasses get `context` and `params` assigned before use, and the
 * companion's startActivitySafely launches an intent and reports success as a Boolean instead of
 * throwing.
 */
package com.ss.android.ugc.commercialize.base_runtime.jump

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.ss.android.ugc.commercialize.base_runtime.jump.JumpParams

abstract class BaseJumpAction : JumpAction {
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var params: JumpParams

    open fun onPrepare(is_ad_event: Boolean, params: JumpParams) {
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(startActivityContext: Context?, intent: Intent?): Boolean {
            if (startActivityContext == null) {
                return false
            }
            if (intent == null) {
                return false
            }
            // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
            // added; this changes the caller's intent object.
            if (startActivityContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A missing target activity or a denied permission returns false rather than
            // propagating.
            try {
                startActivityContext.startActivity(intent)
                return true
            } catch (ignored: SecurityException) {
                return false
            } catch (anfe: ActivityNotFoundException) {
                return false
            }
        }
    }
}
