/*
 * Declares what the commerce challenge code needs from its host: building and attaching a
 * challenge layout, checking whether a challenge or aweme may be opened, opening detail, feed and
 * task pages, reporting shows, clicks and events, and hiding, showing or inserting awemes in
 * lists. ICommerceChallengeService.init takes an implementation, and CommerceDependProvider has a
 * lateinit slot that can hold one.
 */
package com.ss.android.ugc.aweme.commerce_challenge_api.depend

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.base.activity.ActivityCallback
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.discover.model.NationalTask
import com.ss.android.ugc.aweme.feed.model.Aweme

interface CommerceChallengeDepend {
    fun createChallengeLayout(activity: Activity): FrameLayout
    fun reset()
    fun attachView(challengeView: View)
    fun canOpenChallenge(activity: Context, enterFrom: String?, challengeId: String): Boolean
    fun canOpenAweme(activity: Context, enterFrom: String?, awemeId: String?): Boolean
    /**
     * enterFrom and requestId may be null here, but cid must always be supplied.
     */
    fun openAwemeDetail(aweme: Aweme, activity: Activity, enterFrom: String?, requestId: String?, cid: String)
    fun isCommerceUrl(url: String): Boolean
    fun reportChallengeClick(challenge: Challenge)
    fun reportChallengeShow(challenge: Challenge)
    fun reportTaskClick(task: NationalTask)
    fun reportTaskShow(task: NationalTask)
    fun canShowPopUp(context: Context, enterFrom: String, isNational: Boolean): Boolean
    /**
     * Both challenge and task are nullable, so an implementation must cope with a call that
     * carries only one of them, or neither.
     */
    fun launchTaskPage(activity: Context, impr_name: String, module: String, challenge: Challenge?, task: NationalTask?)
    fun registerActivityCallback(activity: Activity, callback: ActivityCallback)
    fun unregisterActivityCallback(activity: Activity, callback: ActivityCallback)
    fun clearState()
    fun reportAwemeShow(aweme: Aweme)
    fun hideAwemes(avoidList: List<Aweme>)

    fun showAwemes(showList: List<Aweme>)
    fun insertAweme(showList: List<Aweme>, insertAweme: Aweme)
    fun reportEvent(eventName: String, extra: String, finalEnterFrom: String)
    fun showChallengeFeed(activity: Activity, awemeList: List<Aweme>, aid: Aweme, playingPos: Int, challenge: Challenge,
                          enterMethod: View)
}
