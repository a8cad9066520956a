package com.bytedance.bdp.appbase.base.launchcache

/** The state flags of a cached package version. */
enum class StatusFlagType {
    Downloading, Verified
}
