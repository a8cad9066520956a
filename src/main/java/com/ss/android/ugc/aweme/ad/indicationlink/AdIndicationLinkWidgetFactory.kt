/*
 * Chooses the widget for an ad view request: IndicationLinkParams get an AdIndicationLinkWidget,
 * and any other params fall through to DefaultAdViewFactory.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.commercialize.indicationlink.IndicationLinkParams
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory

class AdIndicationLinkWidgetFactory: DefaultAdViewFactory() {
    /**
     * A supported PatchProxy result replaces the choice. Otherwise each call with
     * IndicationLinkParams builds a new widget, and context is not used on that path.
     */
    override fun createWidget(context: Context?, widgetParams: AdParams): Widget? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, widgetParams), this, changeQuickRedirect, false, 52421)
        return if (result.isSupported) {
            result.result as Widget?
        } else if (widgetParams is IndicationLinkParams) {
            AdIndicationLinkWidget()
        } else {
            super.createWidget(context, widgetParams)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
