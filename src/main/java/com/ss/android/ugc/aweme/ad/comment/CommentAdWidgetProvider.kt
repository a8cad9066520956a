/*
 * Provides the comment ad widget: createWidget turns CommentAdTypeSix params into a
 * CommentAdWidget and returns null for every other params type, without consulting the
 * DefaultAdViewFactory base. PatchProxy may answer first through quickRedirect.
 */
package com.ss.android.ugc.aweme.ad.comment

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory

class CommentAdWidgetProvider : DefaultAdViewFactory() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun createWidget(context: Context?, widgetParams: AdParams): Widget? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(context, widgetParams),
            this,
            quickRedirect,
            false,
            51876
        )
        if (proxy.isSupported) {
            return proxy.result as Widget?
        }
        if (widgetParams is CommentAdTypeSix) {
            // The trailing lambda passed here is empty, so nothing runs when the widget invokes
            // it.
            return CommentAdWidget { }
        }
        return null
    }
}
