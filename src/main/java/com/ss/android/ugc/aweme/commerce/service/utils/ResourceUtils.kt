package com.ss.android.ugc.aweme.commerce.service.utils

import android.content.Context

/** The commerce pages' resource reads. */
object ResourceUtils {
    @JvmStatic
    fun getString(context: Context, resId: Int): String = context.getString(resId)
}
