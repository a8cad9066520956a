/*
 * Callback contract for receiving a package file once it is loaded.
 */
package com.bytedance.bdp.appbase.base.launchcache.pkg

import com.bytedance.bdp.appbase.pkgloader.ttapkg.PkgFile

interface PkgRequestCallback {

    fun onPkgLoaded(pkgFile: PkgFile)

}
