/*
 * Holds one mutable, initially null Robust redirect field, exposed as a Java field.
 */
package com.ss.android.ugc.aweme.main

import com.meituan.robust.ChangeQuickRedirect

object ContactPermissionDialogRedirect {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
