/*
 * Builds the comment-area ad view holder. A CommentAdInfo param gets an AdCommentViewHolder over
 * an AdCommentView, wired to that param's click handler and labelled before it is returned. Every
 * other AdParams type is passed to the DefaultAdViewFactory base.
 */
package com.ss.android.ugc.aweme.ad.comment

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.comment.view.AdCommentView
import com.ss.android.ugc.aweme.ad.comment.vh.AdCommentViewHolder
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder

class CommentAdServiceImpl : DefaultAdViewFactory() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun createViewHolder(context: Context, viewHolderParams: AdParams): IAdViewHolder<*>? {
        // When a redirect is installed in quickRedirect and PatchProxy reports isSupported, its
        // result takes the place of this method's own logic and is returned as is.
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(context, viewHolderParams),
            this,
            quickRedirect,
            false,
            51875
        )
        if (proxy.isSupported) {
            return proxy.result as IAdViewHolder<*>
        }
        if (viewHolderParams is CommentAdInfo) {
            return AdCommentViewHolder(
                AdCommentView(context),
                viewHolderParams.clickHandler
            ).also { holder -> holder.bindLabel(viewHolderParams.label) }
        }
        return super.createViewHolder(context, viewHolderParams)
    }
}
