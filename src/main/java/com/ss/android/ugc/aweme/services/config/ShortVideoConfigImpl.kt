/*
 * Provides one lazily created ShortVideoConfigImpl for the whole process, plus the SDK version
 * string that cutsame depends on.
 */
package com.ss.android.ugc.aweme.services.config

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShortVideoConfigImpl : ShortVideoConfigBaseImpl() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        @Volatile
        var sInstance: ShortVideoConfigImpl? = null

        @JvmStatic
        fun getInstance(): ShortVideoConfigImpl {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 165207)
            if (result.isSupported) {
                return result.result as ShortVideoConfigImpl
            }
            // This is double-checked locking: the volatile sInstance is read without a lock, then
            // checked again under the lock, so concurrent first calls create only one instance.
            // The lock is the base class object, so other code that synchronizes on that class
            // contends with this block.
            if (sInstance == null) {
                synchronized(ShortVideoConfigBaseImpl::class.java) {
                    if (sInstance == null) {
                        sInstance = ShortVideoConfigImpl()
                    }
                }
            }
            return sInstance!!
        }
    }

    // cutsame 依赖的sdk版本
    fun cutsameSdkVersion(): String = "16.0.0"

}
