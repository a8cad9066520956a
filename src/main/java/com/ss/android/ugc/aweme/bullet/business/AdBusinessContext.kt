package com.ss.android.ugc.aweme.bullet.business

import android.app.Activity
import com.bytedance.ies.bullet.core.params.UriProvider

/**
 * The businesses of one ad landing page (download, web stats ...), found by their class, with the
 * page's activity and parsed parameters.
 */
interface AdBusinessContext {
    fun <T> getInstance(clazz: Class<T>): T?

    fun <T> getBusiness(clazz: Class<T>): T? = getInstance(clazz)

    fun getActivity(): Activity? = null

    fun getParamsBundle(): UriProvider? = null
}
