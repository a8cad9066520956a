package com.ss.android.ugc.aweme.account.white.settings

import com.google.gson.annotations.SerializedName

/** The SMS self-service setting: whether it is on, its pages and the resend interval in seconds. */
data class SelfServiceSmsCodeConfig(
    @SerializedName("enable") val enable: Boolean? = null,
    @SerializedName("find_account_url") val findAccountUrl: String? = null,
    @SerializedName("interval") val interval: Long? = null,
    @SerializedName("faq_url") val faqUrl: String? = null
)
