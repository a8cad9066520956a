/*
 * Holds one shared nullable ChangeQuickRedirect, null at start, as a static field.
 */
package com.ss.android.ugc.aweme.miniapp.anchor

import com.meituan.robust.ChangeQuickRedirect

object AnchorChangeQuickRedirectHolder {
    @JvmField
    var changeQuickRedirect:ChangeQuickRedirect?=null
}
