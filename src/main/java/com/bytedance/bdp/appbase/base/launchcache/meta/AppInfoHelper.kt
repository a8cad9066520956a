package com.bytedance.bdp.appbase.base.launchcache.meta

import com.bytedance.bdp.appbase.base.launchcache.RequestType

/** Names used when reporting the app's meta and package requests. */
object AppInfoHelper {
    /** The monitor service of a failed package request of that type. */
    @JvmStatic
    fun getErrorMpServiceName(requestType: RequestType): String = when (requestType) {
        RequestType.preload -> "es_preload_download_error"
        else -> "mp_start_error"
    }
}
