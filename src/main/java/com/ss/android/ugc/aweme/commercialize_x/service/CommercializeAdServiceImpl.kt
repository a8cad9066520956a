package com.ss.android.ugc.aweme.commercialize_x.service

import android.app.Application
import android.content.Context
import android.text.style.ReplacementSpan
import android.util.SparseArray
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.ICommercializeAdService
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder
import com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry

/**
 * The ad view service: the depends that the app's init hands in, keyed by slot id, and the
 * views, holders, widgets and spans of the per-type factories in AdServiceRegistry.
 */
class CommercializeAdServiceImpl private constructor() : ICommercializeAdService {
    private var depends = SparseArray<AdDepend?>()

    override fun init(application: Application, dependMap: SparseArray<AdDepend?>) {
        depends = dependMap
    }

    override fun getDepend(adType: Int): AdDepend? = depends[adType]

    override fun getViewHolder(context: Context, params: AdParams): IAdViewHolder<*>? =
        AdServiceRegistry.getService(params.getAdType())?.createViewHolder(context, params)

    override fun getWidget(context: Context, params: AdParams): Widget? =
        AdServiceRegistry.getService(params.getAdType())?.createWidget(context, params)

    override fun getView(context: Context, params: AdParams): AdView? =
        AdServiceRegistry.getService(params.getAdType())?.createView(context, params)

    override fun getSpan(context: Context, params: AdParams): ReplacementSpan? =
        AdServiceRegistry.getService(params.getAdType())?.createSpan(context, params)

    companion object {
        private val INSTANCE = CommercializeAdServiceImpl()

        /** The one service of the app (the plugin flag is not used: the service is built in). */
        @JvmStatic
        fun createICommercializeAdServicebyMonsterPlugin(flag: Boolean): ICommercializeAdService = INSTANCE
    }
}
