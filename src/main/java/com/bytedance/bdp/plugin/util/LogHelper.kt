package com.bytedance.bdp.plugin.util

/** The plugin proxies' name for the SDK's one log helper. */
typealias LogHelper = com.bytedance.bdp.commonbase.util.LogHelper
