package com.bytedance.sdk.bdlynx.d

/** Gives the local directory of an offline resource channel, or null when it isn't there. */
interface ResourceLoader {
    fun getFilePath(channel: String): String?
}
