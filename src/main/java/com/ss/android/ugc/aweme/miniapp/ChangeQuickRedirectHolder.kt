/*
 * Holds one shared, mutable, nullable ChangeQuickRedirect, null at start, exposed as a static
 * field.
 */
package com.ss.android.ugc.aweme.miniapp

import com.meituan.robust.ChangeQuickRedirect

object ChangeQuickRedirectHolder {
    @JvmField
    var changeQuickRedirect:ChangeQuickRedirect ?= null
}
