/*
 * Holds logging fields for one egg; EggInfo's parser fills it per egg kind.
 */
package com.ss.android.ugc.aweme.commercialize.egg.log

data class CommerceEggLogParam(
        val eggType: String?, // "search" "comment" "like"
        val creativeId: String?,
        val logExtra: String?,
        val groupId: String?,
        val eggId: String? = null
)
