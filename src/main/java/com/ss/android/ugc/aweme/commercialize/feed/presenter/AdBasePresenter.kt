package com.ss.android.ugc.aweme.commercialize.feed.presenter

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.commercialize.feed.animation.ButtonClickEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject

/**
 * The base of a feed ad's presenters: the ad it shows, the listener it tells its events (view
 * appear, follow status, show failed), and the button click and appear hooks that each kind adds to.
 */
open class AdBasePresenter(context: Context, val view: View) {
    /** Told of the presenter's events. */
    interface Listener {
        fun onEvent(event: Any)
    }

    /** The ad's button could not show. */
    class ShowFailedEvent(val reason: String?)

    var listener: Listener? = null
    /** The view that hosts the ad; events carry its hash code to reach this presenter. */
    val host: View
        get() = view
    var aweme: Aweme? = null
    /** 0 until the ad's view appears, 1 after. */
    var state = 0
    /** Run once by RunOnceRunnable, then cleared. */
    var pendingRunnable: Runnable? = null
    /** The ad's button is a follow module, or a live appointment. */
    var isFollowStyle = false
    var isLiveAppoint = false

    /** A Lynx ad: its view comes from its Lynx raw data. */
    val isLynxAd: Boolean
        get() = !awemeRawAd()?.lynxRawData.isNullOrEmpty()

    fun awemeRawAd(): AwemeRawAd? = aweme?.awemeRawAd

    fun hasCard(): Boolean = !awemeRawAd()?.cardInfos.isNullOrEmpty()

    /** The live appointment's group id in the Lynx raw data, or null. */
    fun liveAppointParams(lynxRawData: String?): String? =
        runCatching { JSONObject(lynxRawData ?: return null).optString("live_appoint_groupid").ifEmpty { null } }.getOrNull()

    open fun onButtonClick(buttonClickEvent: ButtonClickEvent) {
    }

    open fun onAppear() {
        state = 1
    }
}
