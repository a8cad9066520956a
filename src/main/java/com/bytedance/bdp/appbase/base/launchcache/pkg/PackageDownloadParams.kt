package com.bytedance.bdp.appbase.base.launchcache.pkg

import com.bytedance.bdp.appbase.core.AppInfo

/** What a package download is for: the app (its meta names the package URLs and MD5). */
class PackageDownloadParams(val appInfo: AppInfo)
