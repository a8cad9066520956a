package com.ss.android.ugc.aweme.flutter_api

import android.app.Activity
import android.content.Context

/**
 * The Flutter plugin's service: given the app's depend, set up with the app's context, and a
 * FlutterView made ahead of a landing page.
 */
interface IFlutterApi {
    fun setDepend(depend: IFlutterDepend)

    fun init(context: Context)

    fun preCreateFlutterView(activity: Activity)
}
