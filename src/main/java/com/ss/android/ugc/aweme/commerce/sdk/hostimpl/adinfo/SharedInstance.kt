/*
 * Holds the patch redirector that FeedAdProvider's ECAdInfo conversion check consults.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.adinfo

import com.meituan.robust.ChangeQuickRedirect

object SharedInstance {

    @JvmField
    var redirector: ChangeQuickRedirect? = null
}
