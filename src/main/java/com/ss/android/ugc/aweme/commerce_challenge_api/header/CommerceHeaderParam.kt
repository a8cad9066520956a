/*
 * Mutable header settings that default to button type 0, no enterFrom and the normal page style.
 */
package com.ss.android.ugc.aweme.commerce_challenge_api.header

data class CommerceHeaderParam(
    var buttonType: Int = 0,
    var enterFrom: String? = null,
    var pageStyle: PageStyle = PageStyle.TYPE_NORMAL
)
