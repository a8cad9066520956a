/*
 * Holds one shared, mutable redirect patch slot, exposed to Java as a static field and null until
 * assigned.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import com.meituan.robust.ChangeQuickRedirect

class RedirectHolder(
) {
    companion object {

        @JvmField
        var redirectPatch: ChangeQuickRedirect? = null

    }
}
