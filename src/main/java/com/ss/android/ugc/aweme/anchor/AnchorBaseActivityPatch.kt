/*
 * Singleton exposing one nullable ChangeQuickRedirect as a Java static field.
 */
package com.ss.android.ugc.aweme.anchor

import com.meituan.robust.ChangeQuickRedirect

object AnchorBaseActivityPatch {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
