/*
 * Function object that supplies the shopping service by doing a fresh registry lookup each time it
 * is invoked.
 */
package com.ss.android.ugc.aweme.commerce.sdk.service

import com.bytedance.android.ec.sdk.ServiceRegistry
import com.bytedance.android.shopping.api.IEShoppingService

object ShoppingServiceProvider : () -> IEShoppingService {

    override fun invoke(): IEShoppingService {
        var dispatcher = ServiceRegistry.instance
        return dispatcher.getService(IEShoppingService::class.java)
    }

}
