/*
 * Tells the normal page style apart from the commerce one for CommerceHeaderParam.pageStyle.
 */
package com.ss.android.ugc.aweme.commerce_challenge_api.header

enum class PageStyle {
    TYPE_NORMAL,
    TYPE_COMMERCE
}
