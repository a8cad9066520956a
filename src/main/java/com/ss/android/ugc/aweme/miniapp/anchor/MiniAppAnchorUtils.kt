/*
 * Has just one member: a nullable ChangeQuickRedirect static field, null at start.
 */
package com.ss.android.ugc.aweme.miniapp.anchor

import com.meituan.robust.ChangeQuickRedirect

object MiniAppAnchorUtils {
    @JvmField
    var changeQuickRedirect:ChangeQuickRedirect?=null
}
