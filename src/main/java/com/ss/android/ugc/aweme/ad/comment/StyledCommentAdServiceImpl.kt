/*
 * Picks one of three comment ad view holders from the ad's button style and background type. A
 * CommentAdInfo with non-null adInfo is routed by buttonStyle: 1 gives a
 * NewCommonCommentAdViewHolder and 2 a NewSpecialCommentAdViewHolder. Anything else, including a
 * null adInfo or a param of another type, drops to the common holder at the end. This factory
 * never defers to its base class, so the return is non-null.
 */
package com.ss.android.ugc.aweme.ad.comment

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.comment.vh.CommonCommentAdViewHolder
import com.ss.android.ugc.aweme.ad.comment.vh.NewCommonCommentAdViewHolder
import com.ss.android.ugc.aweme.ad.comment.vh.NewSpecialCommentAdViewHolder
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder

class StyledCommentAdServiceImpl : DefaultAdViewFactory() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun createViewHolder(context: Context, viewHolderParams: AdParams): IAdViewHolder<*> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(context, viewHolderParams),
            this,
            quickRedirect,
            false,
            51877
        )
        if (proxy.isSupported) {
            return proxy.result as IAdViewHolder<*>
        }
        if (viewHolderParams is CommentAdInfo) {
            val adInfo = viewHolderParams.adInfo
            if (adInfo != null) {
                if (adInfo.buttonStyle == 1) {
                    // backgroundType is read only for style 1 and becomes the view's boolean flag:
                    // buttonStyle 1 with backgroundType 1 builds NewCommonCommentView(context,
                    // true), while backgroundType 0 or 2 builds it with false.
                    return if (adInfo.backgroundType == 1) {
                        NewCommonCommentAdViewHolder(NewCommonCommentView(context, true))
                    } else {
                        NewCommonCommentAdViewHolder(NewCommonCommentView(context, false))
                    }
                }
                if (adInfo.buttonStyle == 2) {
                    return NewSpecialCommentAdViewHolder(NewSpecialCommentView(context))
                }
            }
        }
        // Any other params or style fall back to the common comment ad view
        return CommonCommentAdViewHolder(CommonCommentView(context))
    }
}
