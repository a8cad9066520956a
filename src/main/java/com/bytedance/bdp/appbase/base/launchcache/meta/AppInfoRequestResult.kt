package com.bytedance.bdp.appbase.base.launchcache.meta

/** A meta answer from the server: the request URL, its raw JSON and the meta parsed from it (null if it failed). */
class AppInfoRequestResult(val url: String, val json: String?, val metaInfo: MetaInfo?, val errorMsg: String?)
