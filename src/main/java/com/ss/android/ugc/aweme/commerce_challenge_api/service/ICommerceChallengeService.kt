/*
 * Entry points of the commerce challenge feature. It is initialised with a
 * CommerceChallengeDepend, decides and records whether a challenge, enter method, URL or text
 * extra counts as commerce, returns Int values for containers and banners, and creates guide views
 * and header delegates. The description pop-up is split in two: the init method receives the
 * challenge, aweme id and aweme list, while the show method receives only the activity.
 */
package com.ss.android.ugc.aweme.commerce_challenge_api.service

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewStub
import com.ss.android.ugc.aweme.commerce_challenge_api.depend.CommerceChallengeDepend
import com.ss.android.ugc.aweme.commerce_challenge_api.ui.ChallengeGuideView
import com.ss.android.ugc.aweme.commerce_challenge_api.ui.CommerceHeaderDelegate
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.discover.model.NationalTask
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.model.TextExtraStruct

interface ICommerceChallengeService {
    fun init(depend: CommerceChallengeDepend)
    /**
     * isCommerce and markCommerce are overloaded on a challenge, an enter-method string, a URL and
     * a text extra, so a caller can use whichever of these it holds.
     */
    fun isCommerce(challenge: Challenge?): Boolean
    fun isCommerce(enterMethod: String?): Boolean
    fun markCommerce(challenge: Challenge?)
    fun markCommerceByUrl(url: Uri?, enterFrom: String)
    fun markCommerceByUrl(url: String?, enterMethod: String?)
    fun markCommerce(mEnterMethod: String)
    fun markCommerce(textExtra: TextExtraStruct)

    fun getCommerceChallengeLinkContainer(): Int

    fun getCommerceChallengeGuideView(viewStub: ViewStub): ChallengeGuideView

    fun getCommerceBanner(): Int

    fun getCommerceDisclaimerContainerId(): Int
    fun initChallengeDescPopUpView(activity: Activity, challenge: Challenge, awemeId: String, awemeList: List<Aweme>)
    fun launchChallengeTaskDuetActivity(context: Context)
    fun showChallengeDescPopUpView(activity: Activity)
    /**
     * Every parameter is nullable, isRecordDuet included, so callers may pass any part of the duet
     * context.
     */
    fun setDuetAwemes(isRecordDuet: Boolean?, awemeList: List<Aweme>?,
                      userId: String?, awemeAuthorUid: String?, awemeId: String?, creationId: String?,
                      commerceDuetParams: String?, challenge: Challenge?, task: NationalTask?)
    fun createCommerceHeaderDelegate(): CommerceHeaderDelegate
}
