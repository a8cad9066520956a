/*
 * These hooks serve the commerce challenge module. Pages open through SmartRouter routes and
 * reports go to EventLogger with a single parameter. The class holds three pieces of state: the
 * last attached view, registered callbacks per activity, and the ids of hidden videos. hideAwemes
 * and showAwemes maintain the hidden ids, and insertAweme checks them. clearState empties the two
 * collections but keeps the attached view, which only reset clears.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.activity.ActivityCallback
import com.ss.android.ugc.aweme.commerce_challenge_api.depend.CommerceChallengeDepend
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.discover.model.NationalTask
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The app's side of the commerce challenge module (given to ICommerceChallengeService.init at the
 * app's start): opens pages by route, logs the module's events and keeps its hidden videos.
 */
class ChallengeDepend : CommerceChallengeDepend {
    /**
     * Set by attachView and cleared only by reset.
     */
    private var attachedView: View? = null
    /**
     * An activity's key is dropped as soon as its last callback unregisters, so no empty lists
     * stay behind.
     */
    private val activityCallbacks = HashMap<Activity, MutableList<ActivityCallback>>()
    /**
     * Video aids added by hideAwemes; insertAweme will not insert any of them.
     */
    private val hiddenAids = HashSet<String>()

    override fun createChallengeLayout(activity: Activity): FrameLayout = FrameLayout(activity)

    override fun reset() {
        attachedView = null
    }

    override fun attachView(challengeView: View) {
        attachedView = challengeView
    }

    /**
     * Only the id matters: any non-empty id passes, whatever the activity or enterFrom.
     */
    override fun canOpenChallenge(activity: Context, enterFrom: String?, challengeId: String): Boolean = challengeId.isNotEmpty()

    override fun canOpenAweme(activity: Context, enterFrom: String?, awemeId: String?): Boolean = !awemeId.isNullOrEmpty()

    override fun openAwemeDetail(aweme: Aweme, activity: Activity, enterFrom: String?, requestId: String?, cid: String) {
        // The aid is appended as it is; a null enterFrom or requestId is sent as an empty string.
        SmartRouter.buildRoute(activity, "aweme://aweme/detail/" + aweme.aid)
            .withParam("enter_from", enterFrom ?: "")
            .withParam("request_id", requestId ?: "")
            .withParam("cid", cid)
            .open()
    }

    override fun isCommerceUrl(url: String): Boolean {
        val flag = Uri.parse(url).getQueryParameter("is_commerce")
        // Only "1" or "true" in any case counts: is_commerce=TRUE is commerce, while
        // is_commerce=yes or a missing parameter is not.
        return flag == "1" || "true".equals(flag, ignoreCase = true)
    }

    /**
     * Challenge reports key the cid as tag_id, and task reports key the task id as task_id.
     */
    override fun reportChallengeClick(challenge: Challenge) = log("commerce_challenge_click", "tag_id", challenge.cid)

    override fun reportChallengeShow(challenge: Challenge) = log("commerce_challenge_show", "tag_id", challenge.cid)

    override fun reportTaskClick(task: NationalTask) = log("commerce_task_click", "task_id", task.id)

    override fun reportTaskShow(task: NationalTask) = log("commerce_task_show", "task_id", task.id)

    /**
     * Only a live Activity can show the pop-up; an application context or a finishing activity
     * gets false.
     */
    override fun canShowPopUp(context: Context, enterFrom: String, isNational: Boolean): Boolean = context is Activity && !context.isFinishing

    override fun launchTaskPage(activity: Context, impr_name: String, module: String, challenge: Challenge?, task: NationalTask?) {
        // A null challenge or cid opens nothing; task and impr_name are not used.
        val cid = challenge?.cid ?: return
        SmartRouter.buildRoute(activity, "aweme://challenge/detail/$cid").withParam("enter_from", module).open()
    }

    override fun registerActivityCallback(activity: Activity, callback: ActivityCallback) {
        // The list is created on first registration; registering the same callback twice stores it
        // twice.
        activityCallbacks.getOrPut(activity) { ArrayList() }.add(callback)
    }

    override fun unregisterActivityCallback(activity: Activity, callback: ActivityCallback) {
        // remove drops one occurrence, so a callback registered twice needs two calls.
        activityCallbacks[activity]?.let { it.remove(callback); if (it.isEmpty()) activityCallbacks.remove(activity) }
    }

    override fun clearState() {
        hiddenAids.clear()
        activityCallbacks.clear()
    }

    override fun reportAwemeShow(aweme: Aweme) = log("commerce_challenge_video_show", "group_id", aweme.aid)

    override fun hideAwemes(avoidList: List<Aweme>) {
        // Null aids are skipped, and the set merges duplicates.
        avoidList.mapNotNullTo(hiddenAids) { it.aid }
    }

    override fun showAwemes(showList: List<Aweme>) {
        // Aids that were never hidden are simply ignored.
        showList.forEach { hiddenAids.remove(it.aid) }
    }

    /** Puts the video first in the list unless it is hidden or already there. */
    override fun insertAweme(showList: List<Aweme>, insertAweme: Aweme) {
        // With aids [a, b] listed and c hidden, inserting c or b does nothing, while inserting d
        // makes [d, a, b]; the insert happens only when the list casts to MutableList.
        if (insertAweme.aid in hiddenAids || showList.any { it.aid == insertAweme.aid }) return
        (showList as? MutableList<Aweme>)?.add(0, insertAweme)
    }

    override fun reportEvent(eventName: String, extra: String, finalEnterFrom: String) {
        EventLogger.onEvent(eventName, EventBuilder.newBuilder().appendParam("extra", extra)
            .appendParam("enter_from", finalEnterFrom).params)
    }

    override fun showChallengeFeed(activity: Activity, awemeList: List<Aweme>, aid: Aweme, playingPos: Int, challenge: Challenge,
                                   enterMethod: View) {
        // The list, playing position and view are not used; only the tapped video opens, with
        // enter_from challenge and an empty cid if the challenge has none.
        openAwemeDetail(aid, activity, "challenge", null, challenge.cid ?: "")
    }

    private fun log(event: String, key: String, value: String?) {
        // A null value is sent as an empty string, so the key is always present.
        EventLogger.onEvent(event, EventBuilder.newBuilder().appendParam(key, value ?: "").params)
    }
}
