/*
 * Reopens the store activity's schema URL through the host service when the network is available,
 * and otherwise shows a network-unavailable toast.
 */
package com.bytedance.android.shopping.store

import com.bytedance.android.ec.core.services.HostServiceHolderF
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R

/**
 * Because it implements () -> Unit, an instance can be handed directly to anything expecting a
 * retry callback.
 */
class RetryLoadAction(private val storeActivity: StoreActivity) : () -> Unit {
    override fun invoke() {
        if (NetworkUtils.isNetworkAvailable(storeActivity)) {
            HostServiceHolderF.getHostService().openSchema(storeActivity.schemaUrl, HashMap<String,Any>() , storeActivity)
        } else {
            UIUtils.displayToast(storeActivity, R.string.ec_network_unavailable)
        }
    }
}
