package com.ss.android.ugc.aweme.card

import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * One card above a user result (stardom, musician, artist, hot spot or related collections): it
 * says which users it can show and binds one of them.
 */
interface AladingCard {
    fun bind(searchUser: SearchUser?, adData: AdData?, mobParamBuilder: SearchParamBuilder) {
        bindSearchUser(searchUser, adData, mobParamBuilder)
    }

    fun bindSearchUser(user: SearchUser?, adData: AdData?, itemMobParam: SearchParamBuilder) {
    }

    /** Whether this card can show the user: a hot-spot card needs a hot spot, a collection card collections. */
    fun canBind(searchUser: SearchUser): Boolean = hasHotSpot(searchUser) || hasMixStructs(searchUser)

    fun hasHotSpot(user: SearchUser?): Boolean = false

    fun hasMixStructs(user: SearchUser?): Boolean = false

    fun getHotSpotTitle(): CharSequence = ""
}
