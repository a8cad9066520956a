/*
 * Gives one FollowEnterDetailViewModel per tag and activity, holding a needsRefresh flag that code
 * using the same tag can set and read. obtain delegates to obtainTagged, which asks the activity's
 * ViewModelProvider, so the instance lives as long as that activity's ViewModel store.
 */
package com.ss.android.ugc.aweme.flowfeed.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FollowEnterDetailViewModel : ViewModel() {
    /**
     * Starts false in each new instance and is changed only by callers.
     */
    @JvmField
    var needsRefresh = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun obtainTagged(tag: String, activity: FragmentActivity): FollowEnterDetailViewModel= PatchProxy.proxy(arrayOf<Any>(tag,activity), this, changeQuickRedirect, false, 109455).takeIf { it.isSupported }?.run {
        result as FollowEnterDetailViewModel} ?:kotlin.run {
            // The key includes the tag, so each tag gets its own instance for an activity.
            ViewModelProviders.of(activity)
                .get("FollowEnterDetailViewModel:$tag", FollowEnterDetailViewModel::class.java)
        }

        @JvmStatic
        fun obtain(
            tag: String,
            activity: FragmentActivity
        ): FollowEnterDetailViewModel {
            // Static so Java callers can call it on the class; PatchProxy may supply the instance
            // first.
            return PatchProxy.proxy(arrayOf<Any?>(tag, activity), null, changeQuickRedirect, true, 109456).takeIf { it.isSupported }?.run {
            result as FollowEnterDetailViewModel}?: obtainTagged(
                tag,
                activity
            )
        }
    }
}
