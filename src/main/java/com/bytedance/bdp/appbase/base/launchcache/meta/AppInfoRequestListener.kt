package com.bytedance.bdp.appbase.base.launchcache.meta

/** Told how a meta request ended: the meta, an invalid meta (with why), or a failure. */
interface AppInfoRequestListener {
    fun requestAppInfoSuccess(metaInfo: MetaInfo)

    fun onAppInfoInvalid(appInfo: MetaInfo, invalidType: Int)

    fun requestAppInfoFail(code: String?, errorMsg: String?)
}
