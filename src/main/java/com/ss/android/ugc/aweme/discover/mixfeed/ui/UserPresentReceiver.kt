/*
 * Reacts to the screen-unlock broadcast for a SearchMixFeedFragment: while the fragment is visible
 * and active, it notifies the fragment's view holder and the fragment. Intents with any other
 * action are ignored.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 监听用户解锁屏幕
 */
class UserPresentReceiver(private val fragment: SearchMixFeedFragment) : BroadcastReceiver() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (PatchProxy.proxy(arrayOf(context, intent), this, changeQuickRedirect, false, 86792).isSupported) {
            return
        }
        if ("android.intent.action.USER_PRESENT" != intent.action) {
            return
        }

        // Setting userPresentHandled after both calls keeps later unlock broadcasts from repeating
        // them while the flag stays true.
        if (fragment.userVisibleHint && fragment.mStatusActive && !fragment.userPresentHandled) {
            fragment.searchMixFeedViewHolder?.onUserPresent()
            fragment.handleUserPresent()
            fragment.userPresentHandled = true
        }
    }

}
