package com.bytedance.bdp.appbase.base.launchcache.meta

/** A meta read from the launch cache, with the JSON it came from. */
class LocalAppMeta(val metaInfo: MetaInfo, val json: String)
