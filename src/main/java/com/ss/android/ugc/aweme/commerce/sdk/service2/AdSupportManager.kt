/*
 * Lazily creates one ICommerceMainService from CommerceMainServiceImpl's factory and hands it out
 * through getService, which calls fetchService. Both methods first offer the call to
 * PatchProxy.proxy and return its result instead when isSupported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.service2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.CommerceMainServiceImpl
import com.ss.android.ugc.aweme.commerce.service.env.ICommerceMainService

/**
 * 懒加载并持有 ICommerceMainService 实现
 * */
object AdSupportManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Built on first access and reused; Kotlin's default lazy is synchronized, so concurrent first
     * callers share one instance, and a null or other-typed factory result fails the cast right
     * there.
     */
    private val commerceMainService: ICommerceMainService by lazy {
        CommerceMainServiceImpl.createICommerceMainServicebyMonsterPlugin(false) as ICommerceMainService
    }

    private fun fetchService(): ICommerceMainService {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69258)
        if (result.isSupported) {
            return result.result as ICommerceMainService
        }
        return commerceMainService
    }

    fun getService(): ICommerceMainService {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69259)
        if (result.isSupported) {
            return result.result as ICommerceMainService
        }
        return fetchService()
    }
}
