/*
 * Holds a single eagerly created SharedHolder; the private constructor allows no other instance.
 */
package com.ss.android.ugc.aweme.commercialize.feed.presenter

import com.meituan.robust.ChangeQuickRedirect

class SharedHolder private constructor() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance = SharedHolder()
    }
}
