/*
 * Retry callback for a store page: it rechecks connectivity, then either warns the user with a
 * toast or reloads the page from its own URL.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import com.bytedance.android.shopping.store.StoreActivity
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.router.AppRouter

class NetworkRetryAction(private val activity: StoreActivity) : () -> Unit {

    override fun invoke() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UIUtils.displayToast(activity, R.string.ec_network_unavailable)
        } else {
            // Reopens the activity's current page URL with no extra parameters.
            AppRouter.open(activity.pageUrl, hashMapOf(), activity)
        }
    }
}
