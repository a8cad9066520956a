/*
 * Holds only a nested object with a mutable PatchProxy redirect field.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.tracking

import com.meituan.robust.ChangeQuickRedirect

interface TrackingRedirectHolder {
    object Holder {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
