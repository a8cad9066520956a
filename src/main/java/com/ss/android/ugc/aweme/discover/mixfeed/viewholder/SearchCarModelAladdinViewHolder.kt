/*
 * Binds the car model card: it fills the title, price, icon and source from the model, sets the
 * card's tap listener and a horizontal strip of specification videos, then reports the card as
 * shown. Event fields live in a CarAladdinMobHelper taken from the activity's ViewModel store, so
 * bind must set them before reportShow. openMiniApp reports its click through the same helper.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.CarModelSpecificationAdapter
import com.ss.android.ugc.aweme.discover.mob.helpers.CarAladdinMobHelper
import com.ss.android.ugc.aweme.discover.model.SearchCarModelAladdin
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * The car model card of the general results: the car, its price and source, and the videos of its
 * specification. A tap on the card opens the car's page in the car mini app.
 */
class SearchCarModelAladdinViewHolder(itemView: View) : AbsSearchViewHolder(itemView) {
    /**
     * The model of the last bind, null when the item has none.
     */
    var modelAladdin: SearchCarModelAladdin? = null

    /**
     * Looked up on each access; the store gives one instance per activity, so every car card
     * shares it and later reports send the last bind's fields.
     */
    private val mobHelper: CarAladdinMobHelper
        get() = ViewModelProviders.of(getActivity())[CarAladdinMobHelper::class.java]

    fun bind(data: SearchMixFeedItem, params: SearchParamBuilder, position: Int) {
        val model = data.carModel
        modelAladdin = model
        mobHelper.logPb = data.logPb
        mobHelper.docId = model?.docId
        mobHelper.position = position
        mobHelper.enterFrom = "general_search"
        mobHelper.mobParam = params
        val car = model?.carInfo
        itemView.findViewById<DmtTextView>(R.id.dtv_car_name).text = car?.title
        itemView.findViewById<DmtTextView>(R.id.dtv_car_price).text = car?.price
        car?.carIcon?.let { ImageLoader.bindImage(itemView.findViewById<RemoteImageView>(R.id.iv_title), it) }
        val source = itemView.findViewById<DmtTextView>(R.id.dtv_source)
        source.text = model?.src
        source.setOnClickListener(CarModelClickReporter.instance)
        itemView.setOnClickListener(CarModelClickListener(this))
        val specs = itemView.findViewById<RecyclerView>(R.id.rv_car_specs)
        val videos = model?.awemeList.orEmpty()
        // With no videos the strip is hidden, yet it still gets a fresh layout manager and adapter
        // on each bind.
        specs.visibility = if (videos.isEmpty()) View.GONE else View.VISIBLE
        specs.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        specs.adapter = CarModelSpecificationAdapter(videos, getActivity(), model?.docId ?: "", specs, params)
        mobHelper.reportShow("vehicle_series")
    }

    /** Opens the car's page (schema) in the car mini app; a card without one opens nothing. */
    fun openMiniApp(schema: String?) {
        val extraParams = ExtraParams.Builder().enterFrom("general_search").position("microapp").scene("022001").build()
        // The schema is URL-encoded so its own separators stay inside the start_page value; with
        // no schema or no mini app service nothing opens, but the click is still reported.
        schema?.let { MiniAppServiceProxy.inst().service?.openMiniApp(itemView.context, CAR_MINI_APP + Uri.encode(it), extraParams) }
        mobHelper.reportClick("vehicle_series", "click_info")
    }

    companion object {
        /** The car mini app, which opens the page given as its start page. */
        const val CAR_MINI_APP = "sslocal://microapp?app_id=MINI_APP_ID_PLACEHOLDER&start_page="
    }
}
