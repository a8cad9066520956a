/*
 * Declares a search-advertising contract on top of AdDepend, covering keyword notification, an
 * enabled check, label lookup and opening ad, profile or challenge pages from a possibly null
 * Context.
 */
package com.ss.android.ugc.aweme.commercialize.search.service

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.profile.model.User

interface SearchAdService : AdDepend {
    fun onSearchKeyword(keyword: String?)

    fun isSearchAdEnabled(): Boolean

    /**
     * Either argument and the result may be null.
     */
    fun getSearchLabel(keyword: String?, extra: String?): String?

    fun openAdPage(
        context: Context?, awemeId: String?, isShowDialog: Boolean,
        data: AdData?
    )

    fun openUserProfile(context: Context?, user: User?)

    fun openChallengePage(context: Context?, challenge: Challenge?)
}
