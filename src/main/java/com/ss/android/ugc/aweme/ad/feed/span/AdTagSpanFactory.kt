/*
 * Builds the inline ad tag span for feed text. AdTagParams are unwrapped to their label model, and
 * any other params fall back to the default factory. The label model picks one of three spans: a
 * hollow tag for right-style ad labels, a plain icon when there is no more-text, and a text tag
 * otherwise.
 */
package com.ss.android.ugc.aweme.ad.feed.span

import android.content.Context
import android.text.TextUtils
import android.text.style.ReplacementSpan
import com.bytedance.ies.dmt.ui.common.DrawableTagSpan
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.uikit.span.AdHollowTagSpan
import com.ss.android.ugc.aweme.commercialize.uikit.span.AdTextTagSpan
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory

class AdTagSpanFactory : DefaultAdViewFactory() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createSpan(context: Context, spanParams: AdParams): ReplacementSpan? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, spanParams), this, changeQuickRedirect, false, 52283)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ReplacementSpan?
        }
        // Only AdTagParams reach the private overload, and every other subtype keeps the base
        // behaviour.
        if (spanParams is AdTagParams) {
            return createSpan(context, spanParams.adTagTextLabelModel)
        }
        return super.createSpan(context, spanParams)
    }

    private fun createSpan(context: Context, textLabelModel: AdTagTextLabelModel): ReplacementSpan? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, textLabelModel), this, changeQuickRedirect, false, 52282)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ReplacementSpan?
        }
        // Both isAd and isRightStyle must hold. Otherwise an ad label still falls through to the
        // icon or text tag below.
        if (textLabelModel.isAd) {
            if (textLabelModel.isRightStyle) {
                return AdHollowTagSpan(context, textLabelModel.bgColor, textLabelModel.labelName, textLabelModel.textColor).apply {
                    isAdHollowText = textLabelModel.isAdHollowText
                }
            }
        }
        // Null or empty more-text, such as "", gives the icon-only DrawableTagSpan. Any non-empty
        // text is drawn in the text tag over its background drawable.
        return if (TextUtils.isEmpty(textLabelModel.getAdMoreTextual())) {
            DrawableTagSpan(context, R.drawable.ad_tag_icon)
        } else AdTextTagSpan(context, R.color.ad_text_tag_text, textLabelModel.getAdMoreTextual(), R.drawable.ad_text_tag_bg)
    }
}
