/*
 * Function object that returns XQContext.getContextSecurity(), which may be null, on each call.
 */
package com.bytedance.android.xr.utils

import android.content.Context
import com.bytedance.android.xferrari.context.XQContext

object ContextSecurityProvider : () -> Context? {
    override fun invoke(): Context? = XQContext.getContextSecurity()
}
