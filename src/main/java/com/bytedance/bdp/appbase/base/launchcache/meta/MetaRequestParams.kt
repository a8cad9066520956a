/*
 * Immutable value pairing an AppInfo with an SDK version code and a JS SDK version string.
 */
package com.bytedance.bdp.appbase.base.launchcache.meta

import com.bytedance.bdp.appbase.core.AppInfo

data class MetaRequestParams(val appInfo: AppInfo, val sdkVersionCode: Int,val jssdkVersion:String)
