/*
 * Declares the hooks that pass an Activity's lifecycle steps, results, permission replies,
 * configuration and window changes and its back key on to a container, each hook taking the
 * Activity it concerns.
 */
package com.bytedance.ies.bullet.ui.common.lifecycle

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

/**
 * The host Activity's lifecycle, handed on to a container's callbacks.
 */
interface ActivityCallbacks {
    fun onCreate2(activity: Activity, savedInstanceState: Bundle?)
    fun onPostCreate(activity: Activity, savedInstanceState: Bundle?)
    fun onStart2(activity: Activity)
    fun onResume2(activity: Activity)
    fun onPause2(activity: Activity)
    fun onStop2(activity: Activity)
    fun onDestroy2(activity: Activity)
    /**
     * outState is nullable here, so an implementation checks it before writing to it.
     */
    fun onSaveInstanceState(activity: Activity, outState: Bundle?)
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    fun onConfigurationChanged(activity: Activity, newConfig: Configuration?)
    fun onMultiWindowModeChanged(activity: Activity, isInMultiWindowMode: Boolean)
    /**
     * The only hook that returns a value, so its caller gets an answer back for the back key.
     */
    fun onBackPressed(activity: Activity): Boolean
}
