/*
 * Shared redirect field passed to PatchProxy.proxy before each suggestion analytics event.
 */
package com.ss.android.ugc.aweme.discover.adapter.sug

import com.meituan.robust.ChangeQuickRedirect

object SugConstants {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
