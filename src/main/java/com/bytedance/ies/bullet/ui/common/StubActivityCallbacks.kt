/*
 * Open base for ActivityCallbacks in which every override throws BulletError. A subclass must
 * override each callback that its host will deliver, or that delivery fails with an exception.
 * Nothing is recorded or forwarded, so the class keeps no state and sets no order of calls.
 */
package com.bytedance.ies.bullet.ui.common

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.bytedance.ies.bullet.core.info.BulletError
import com.bytedance.ies.bullet.ui.common.lifecycle.ActivityCallbacks

open class StubActivityCallbacks : ActivityCallbacks {
    override fun onStart2(activity: Activity) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * A null data Intent is accepted by the signature but never reached, since the method throws
     * first.
     */
    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        throw BulletError("An operation is not implemented")
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * A null newConfig is allowed here, yet any call ends in the same BulletError.
     */
    override fun onConfigurationChanged(activity: Activity, newConfig: Configuration?) {
        throw BulletError("An operation is not implemented")
    }

    override fun onCreate2(activity: Activity, savedInstanceState: Bundle?) {
        throw BulletError("An operation is not implemented")
    }

    override fun onMultiWindowModeChanged(activity: Activity, isInMultiWindowMode: Boolean) {
        throw BulletError("An operation is not implemented")
    }

    override fun onResume2(activity: Activity) {
        throw BulletError("An operation is not implemented")
    }

    override fun onPostCreate(activity: Activity, savedInstanceState: Bundle?) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * Saving state through this base fails, so a subclass that keeps instance state must override
     * it.
     */
    override fun onSaveInstanceState(activity: Activity, outState: Bundle?) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * No default Boolean is returned, so a caller asking whether back was handled gets an
     * exception unless a subclass overrides this.
     */
    override fun onBackPressed(activity: Activity): Boolean {
        throw BulletError("An operation is not implemented")
    }

    override fun onPause2(activity: Activity) {
        throw BulletError("An operation is not implemented")
    }

    override fun onStop2(activity: Activity) {
        throw BulletError("An operation is not implemented")
    }

    /**
     * Even destruction throws, so a host that sends every lifecycle event needs all of these
     * overridden.
     */
    override fun onDestroy2(activity: Activity) {
        throw BulletError("An operation is not implemented")
    }

}
