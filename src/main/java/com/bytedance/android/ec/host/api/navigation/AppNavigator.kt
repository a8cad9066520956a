/*
 * Host navigation contract: opening pages, the main screen and schemes, plus tracking events and
 * reporting ad events.
 */
package com.bytedance.android.ec.host.api.navigation

import android.app.Activity
import android.content.Context

interface AppNavigator {
    fun openPage(activity: Activity, page: String)

    fun openMain(activity: Activity)

    fun openScheme(context: Context, scheme: String)

    fun trackEvent(eventName: String?, params: Map<String, String>, context: Context?)

    /**
     * Ad reports take a nullable creative ID, event name and extra; all other fields are required.
     */
    fun reportAdEvent(
        context: Context,
        tag: String,
        label: String,
        adId: String,
        creativeId: String?,
        logExtra: String,
        source: String,
        eventName: String?,
        extra: String?
    )
}
