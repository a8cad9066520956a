/*
 * Opens the nearby user list when a user-type search item is clicked, passing the current search
 * params and the search type as intent extras. It does nothing for any other item. The launch sits
 * behind its own patch check, which has a null receiver and a separate redirect holder, so a patch
 * can replace only the start step. onDestroyView just adds the usual guard before delegating.
 */
package com.ss.android.ugc.aweme.discover.ui

import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.event.LiveMoreEvent
import com.ss.android.ugc.aweme.discover.ui.nearby.NearbyUserListActivity
import com.ss.android.ugc.aweme.splash.helper.SplashAdIntentHelper
import java.io.Serializable

class NearbySearchContainerFragment : SearchContainerFragment() {

    override fun onSearchItemClicked(event: LiveMoreEvent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                sChangeQuickRedirect,
                false,
                89146
            ).isSupported
        ) return
        // A null event or any other tab returns without calling the base handler.
        if (event != null && event.searchType == SearchTabList.USER_INDEX) {
            val activity = activity ?: return
            val intent = Intent(activity, NearbyUserListActivity::class.java).apply {
                // searchParams is cast to Serializable for the extra, so a non-null value of
                // another type would throw.
                putExtra("search_param", searchParams as Serializable?)
                putExtra("search_type", event.searchType)
            }
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(activity, intent),
                    null,
                    NearbySearchContainerFragmentPatch.sChangeQuickRedirect,
                    true,
                    89145
                ).isSupported) {
                SplashAdIntentHelper.processIntent(intent)
                activity.startActivity(intent)
            }
        }
    }

     override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                sChangeQuickRedirect,
                false,
                89149
            ).isSupported
        ) return
        super.onDestroyView()
    }

    object NearbySearchContainerFragmentPatch {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
