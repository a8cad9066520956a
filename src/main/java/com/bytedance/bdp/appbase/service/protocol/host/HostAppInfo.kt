package com.bytedance.bdp.appbase.service.protocol.host

/** The host app as a mini app sees it: its id, channel and versions. */
class HostAppInfo(val appId: String?, val channel: String?, val versionCode: String?, val updateVersionCode: String?)
