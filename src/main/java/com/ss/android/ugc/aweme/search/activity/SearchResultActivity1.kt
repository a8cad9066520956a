/*
 * Holds only a nullable ChangeQuickRedirect field, which starts as null.
 */
package com.ss.android.ugc.aweme.search.activity

import com.meituan.robust.ChangeQuickRedirect

object SearchResultActivity1 {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect?=null
}
