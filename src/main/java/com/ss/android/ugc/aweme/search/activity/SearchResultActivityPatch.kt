/*
 * Holds only a nullable ChangeQuickRedirect field, which starts as null.
 */
package com.ss.android.ugc.aweme.search.activity

import com.meituan.robust.ChangeQuickRedirect

object SearchResultActivityPatch {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect?=null
}
