package com.ss.android.ugc.aweme.commerce.sdk.preview

/** Text from a server or a page that is worth parsing: not null and not blank. */
object TextValidator {
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}
