/*
 * Supplies a StampModule list entry that shows nothing: the holder wraps a bare View made from the
 * parent's context, and binding leaves it untouched. Both methods first hand their arguments to
 * PatchProxy with the shared changeRedirect and run their own body only when the proxy result does
 * not report isSupported.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livehostapi.business.depend.livead.a.StampModule
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.BaseItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.AnchorBinderHost

class EmptyModuleItemViewBinder(host: AnchorBinderHost) :
    BaseItemViewBinder<StampModule, RecyclerView.ViewHolder>(host) {
    inner class EmptyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeRedirect, false, 132683)
        /**
         * When isSupported is set, the redirect's result is cast and returned as the holder, so it
         * must be a RecyclerView.ViewHolder.
         */
        return if (result.isSupported) {
            result.result as RecyclerView.ViewHolder
        } else EmptyItemViewHolder(View(parent.context))
    }

    /**
     * Nothing follows the proxy call, so the module's data reaches no view unless a redirect
     * handles it.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, module: StampModule) {
        PatchProxy.proxy(arrayOf<Any>(holder, module), this, changeRedirect, false, 132684).isSupported
    }

    companion object {
        @JvmField var changeRedirect: ChangeQuickRedirect? = null
    }
}
