/*
 * Contract for anchor views: createView returns a possibly null View for a Context, and bindView
 * takes nullable card info and a load listener.
 */
package com.ss.android.ugc.aweme.live_ad.ui

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.live_ad.data.LiveAdCardInfo

interface AnchorViewRenderer {
    fun bindView(cardInfo: LiveAdCardInfo?, listener: AnchorLoadListener?)
    fun createView(ctx: Context): View?
    object RedirectHolder {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
