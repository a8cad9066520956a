/*
 * Holds the patch redirector for the batch-fetch check in VideoHostImpl.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.video

import com.meituan.robust.ChangeQuickRedirect

object VideoSingleton {

    @JvmField
    var redirector: ChangeQuickRedirect? = null
}
