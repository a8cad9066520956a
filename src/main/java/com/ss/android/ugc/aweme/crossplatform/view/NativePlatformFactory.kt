/*
 * Acts as a parameterless factory that creates a NativePlatform on each invoke, unless PatchProxy
 * supplies a result instead.
 */
package com.ss.android.ugc.aweme.crossplatform.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.crossplatform.nativeplatform.NativePlatform

internal object NativePlatformFactory : Function0<NativePlatform> {
    override fun invoke(): NativePlatform {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 81152)
        if (result.isSupported) {
            return result.result as NativePlatform
        }
        // No instance is cached, so each caller gets a distinct platform.
        return NativePlatform();
    }
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
