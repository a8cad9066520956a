/*
 * Answers whether a challenge or an entry path is a commerce one, and records new ones in
 * CommerceChallengeCache, which holds challenge ids, hashtag names and enter methods alike. One
 * lazily built instance serves every caller, and init must set the host depend before the pop-up
 * or the duet page reach it. The duet list and challenge live in the companion so that
 * ChallengeTaskDuetActivity can read them. The description pop-up keeps the activity from
 * initChallengeDescPopUpView until showChallengeDescPopUpView shows it for that same activity.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.service

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewStub
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce_challenge_api.depend.CommerceChallengeDepend
import com.ss.android.ugc.aweme.commerce_challenge_api.service.ICommerceChallengeService
import com.ss.android.ugc.aweme.commerce_challenge_api.ui.ChallengeGuideView
import com.ss.android.ugc.aweme.commerce_challenge_api.ui.CommerceHeaderDelegate
import com.ss.android.ugc.aweme.commerce_challenge_impl.cache.CommerceChallengeCache
import com.ss.android.ugc.aweme.commerce_challenge_impl.cache.CommerceChallengeCache.isCommerceChallenge
import com.ss.android.ugc.aweme.commerce_challenge_impl.depend.CommerceDependProvider
import com.ss.android.ugc.aweme.commerce_challenge_impl.duet.ChallengeTaskDuetActivity
import com.ss.android.ugc.aweme.commerce_challenge_impl.view.ChallengeGuideController
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.discover.model.NationalTask
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.model.TextExtraStruct
import java.lang.ref.WeakReference

/**
 * The commerce (sponsored) challenge service: says whether a challenge, or the challenge that a
 * URL / enter method opened, is a commerce one (server flags, the schema's is_commerce, or a mark
 * kept in CommerceChallengeCache), and supplies the guide strip and the task duet page.
 */
class CommerceChallengeServiceImpl : ICommerceChallengeService {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get one instance.
         */
        private val instance by lazy { CommerceChallengeServiceImpl() }

        /**
         * The remote flag is not read; every call returns the same instance, so descPopUp is
         * shared by all callers.
         */
        @JvmStatic
        fun createICommerceChallengeServicebyMonsterPlugin(remote: Boolean): ICommerceChallengeService = instance

        /** What setDuetAwemes last gave, read by the task duet page. */
        @JvmStatic
        var duetAwemes: List<Aweme> = emptyList()
            /**
             * Only setDuetAwemes writes these; a null list is stored as an empty one.
             */
            private set

        @JvmStatic
        var duetChallenge: Challenge? = null
            private set
    }

    /**
     * A weak reference, so the long-lived service does not keep a closed activity alive; once that
     * activity is collected, the pop-up no longer shows.
     */
    private var descPopUp: Pair<WeakReference<Activity>, Challenge>? = null

    override fun init(depend: CommerceChallengeDepend) {
        CommerceDependProvider.commerceChallengeDepend = depend
    }

    override fun isCommerce(challenge: Challenge?): Boolean {
        if (challenge == null) return false
        // Example: a challenge without the server flag whose cid was recorded earlier, say from a
        // hashtag span, still counts as commerce; null never does.
        return challenge.isCommerceChallenge() || CommerceChallengeCache.contains(challenge.cid)
    }

    override fun isCommerce(enterMethod: String?): Boolean = CommerceChallengeCache.contains(enterMethod)

    override fun markCommerce(challenge: Challenge?) {
        // Only challenges the server already flags are recorded; others leave the cache unchanged.
        if (challenge != null && challenge.isCommerceChallenge()) {
            CommerceChallengeCache.record(challenge.cid)
        }
    }

    override fun markCommerceByUrl(url: Uri?, enterFrom: String) {
        CommerceChallengeCache.recordIfCommerce(url, enterFrom)
    }

    override fun markCommerceByUrl(url: String?, enterMethod: String?) {
        // Null or empty URLs are skipped before parsing.
        if (url.isNullOrEmpty()) return
        CommerceChallengeCache.recordIfCommerce(Uri.parse(url), enterMethod)
    }

    override fun markCommerce(mEnterMethod: String) {
        CommerceChallengeCache.record(mEnterMethod)
    }

    /** A hashtag span names its challenge by cid (else by name); the challenge page asks by it. */
    override fun markCommerce(textExtra: TextExtraStruct) {
        // Only type 1 spans are recorded; other types are ignored.
        if (textExtra.type != 1) return
        CommerceChallengeCache.record(textExtra.cid ?: textExtra.hashTagName)
    }

    override fun getCommerceChallengeLinkContainer(): Int = R.id.commerce_challenge_link_container

    override fun getCommerceChallengeGuideView(viewStub: ViewStub): ChallengeGuideView = ChallengeGuideController(viewStub)

    override fun getCommerceBanner(): Int = R.id.commerce_challenge_banner

    override fun getCommerceDisclaimerContainerId(): Int = R.id.commerce_challenge_disclaimer

    override fun initChallengeDescPopUpView(activity: Activity, challenge: Challenge, awemeId: String, awemeList: List<Aweme>) {
        // Only the activity and the challenge are kept; a later call replaces them.
        descPopUp = WeakReference(activity) to challenge
    }

    override fun launchChallengeTaskDuetActivity(context: Context) {
        context.startActivity(Intent(context, ChallengeTaskDuetActivity::class.java))
    }

    /** Shows the challenge description set up by initChallengeDescPopUpView for this activity. */
    override fun showChallengeDescPopUpView(activity: Activity) {
        val (owner, challenge) = descPopUp ?: return
        // A different activity, or one already collected (get() then gives null), shows nothing.
        if (owner.get() !== activity) return
        // The host depend may still refuse the pop-up; a null cid is passed as empty.
        if (!CommerceDependProvider.commerceChallengeDepend.canShowPopUp(activity, challenge.cid ?: "", false)) return
        AlertDialog.Builder(activity).setTitle("#" + challenge.chaName).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun setDuetAwemes(isRecordDuet: Boolean?, awemeList: List<Aweme>?, userId: String?, awemeAuthorUid: String?,
                               awemeId: String?, creationId: String?, commerceDuetParams: String?, challenge: Challenge?,
                               task: NationalTask?) {
        duetAwemes = awemeList ?: emptyList()
        duetChallenge = challenge
    }

    /**
     * Each call returns a new object with no members.
     */
    override fun createCommerceHeaderDelegate(): CommerceHeaderDelegate = object : CommerceHeaderDelegate {}
}
