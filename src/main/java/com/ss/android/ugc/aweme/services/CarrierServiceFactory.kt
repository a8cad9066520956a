/*
 * Acts as a no-argument function that returns the account SDK's carrier service from
 * CarrierServiceManager, so code expecting a Function0 can fetch it on demand.
 */
package com.ss.android.ugc.aweme.services

import com.bytedance.sdk.account.carrier.api.CarrierService
import com.bytedance.sdk.account.carrier.common.CarrierServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

internal object CarrierServiceFactory : Function0<CarrierService> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override operator fun invoke(): CarrierService {
        // A handled proxy result replaces the manager lookup and is cast to CarrierService.
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 165154)
        if (result.isSupported) {
            return result.result as CarrierService
        }
        return CarrierServiceManager.getService(CarrierService::class.java)
    }

}
