/*
 * Holds only a Robust redirect field, with no other state.
 */
package com.ss.android.ugc.aweme.crossplatform.view

import com.meituan.robust.ChangeQuickRedirect

internal object CrossPlatformSingleton {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
