/*
 * Binds a search result card for a car brand: its title, source text, a horizontal list of at most
 * ten cars and a divider. Tapping the card, or scrolling the car list past its end, opens a mini
 * app from the brand's schema. bind is the entry point. It first fills the shared
 * CarAladdinMobHelper with logging data, then stores the brand in brandAladdin, which the bind
 * helpers and click handlers read. The car layout is inflated from a ViewStub once and kept in
 * carsLayout. Each patched method first offers the call to PatchProxy and returns early when a
 * patch supports it.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.net.Uri
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.alading.ScrollToOpenLayout
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.CarBrandCarsAdapter
import com.ss.android.ugc.aweme.discover.mob.helpers.CarAladdinMobHelper
import com.ss.android.ugc.aweme.discover.model.SearchCarBrandAladdin
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy
import com.ss.android.ugc.aweme.search.model.SearchParams

class SearchCarBrandAladdinViewHolder(itemView: View, val hideDivider: Boolean) : AbsSearchViewHolder(itemView), ScrollToOpenLayout.OnScrollToEndListener {
    var brandAladdin: SearchCarBrandAladdin? = null
    /**
     * The helper is scoped to the activity, so every holder in that activity shares one helper;
     * bindMobHelper overwrites its fields on each bind.
     */
    private val mobHelperLazy: Lazy<CarAladdinMobHelper> = lazy { ViewModelProviders.of(getActivity())[CarAladdinMobHelper::class.java] }
    /**
     * Null until bindCars inflates the stub, and stays null if the inflated view is not a
     * ScrollToOpenLayout.
     */
    private var carsLayout: ScrollToOpenLayout? = null

    /**
     * Listener for the source text; it only records the click.
     */
    class CarBrandClickReporter private constructor() : View.OnClickListener {
        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 87104).isSupported) {
                return
            }
            ClickAgent.onClick(view)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

            @JvmField
            val instance: CarBrandClickReporter = CarBrandClickReporter()
        }
    }

    /**
     * Shows or hides the load-more icon and label together, and does nothing before the car layout
     * exists.
     */
    private fun setLoadMoreVisibility(visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(visibility), this, patchRedirect, false, 87114).isSupported) {
            return
        }
        if (carsLayout == null) {
            return
        }
        val layout = carsLayout
        layout!!.findViewById<ImageView>(R.id.iv_load_more).visibility = visibility
        layout.findViewById<DmtTextView>(R.id.dtv_load_more).visibility = visibility
    }

    private fun bindMobHelper(params: SearchParams, data: SearchMixFeedItem, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, data, position), this, patchRedirect, false, 87109).isSupported) {
            return
        }
        // Overwrites the shared helper's logging context with this item's values, so later show
        // and click reports carry them.
        getMobHelper().logPb = data.logPb
        getMobHelper().docId = data.carBrand?.docId
        getMobHelper().position = position
        getMobHelper().enterFrom = "general_search"
    }

    private fun getMobHelper(): CarAladdinMobHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 87106)
        // Uses the patch's result when one is supported; otherwise the helper is created on first
        // access.
        return if (result.isSupported) {
            result.result as CarAladdinMobHelper
        } else mobHelperLazy.value
    }

    private fun bindTitle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 87111).isSupported) {
            return
        }
        // With name "A" and hot tag "B" the title is "A · B". With no name it stays empty even
        // when a hot tag exists.
        val sb = StringBuilder()
        if (brandAladdin != null) {
            brandAladdin!!.name?.let { sb.append(it) }
        }
        // The hot tag is only shown after a non-empty name
        if (brandAladdin != null && brandAladdin!!.hotTag != null) {
            if (sb.isNotEmpty()) {
                sb.append(" · ")
                sb.append(brandAladdin!!.hotTag)
            }
        }
        val dtvTitle = itemView.findViewById<DmtTextView>(R.id.dtv_car_name)
        // Set even when empty, so a recycled holder never shows the previous item's title.
        dtvTitle.text = sb
    }

    private fun bindCars() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 87108).isSupported) {
            return
        }
        val cars = if (brandAladdin != null) brandAladdin!!.carInfo else null
        // A null brand, a null list or an empty list hides the whole cars frame.
        if (cars == null || cars.isEmpty()) {
            itemView.findViewById<View>(R.id.fl_cars).visibility = View.GONE
            return
        }
        itemView.findViewById<View>(R.id.fl_cars).visibility = View.VISIBLE
        // A ViewStub can be inflated only once, so the result is cached and reused by later binds.
        if (carsLayout == null) {
            val viewStub = itemView.findViewById<ViewStub>(R.id.layout_car_models_top)
            val layoutView = viewStub.inflate()
            carsLayout = layoutView as? ScrollToOpenLayout
        }
        if (carsLayout == null) {
            return
        }
        // At most 10 cars are listed; scrolling past the end opens the full list
        var newCars = cars
        // With 15 cars the adapter gets the first 10; with 10 or fewer it gets all of them.
        if (newCars.size > 10) {
            newCars = newCars.subList(0, 10)
        }
        var rvCars = carsLayout!!.findViewById<ScrollToOpenLayout>(R.id.rv_cars)
        var parent = rvCars
        // If rv_cars is absent, the container becomes the parent of rv_stol, provided that parent
        // is a ScrollToOpenLayout.
        if (carsLayout!!.findViewById<View>(R.id.rv_cars) == null) {
            val categoryView = carsLayout!!.findViewById<RecyclerView>(R.id.rv_stol)
            if (categoryView.parent is ScrollToOpenLayout) {
                parent = carsLayout!!.findViewById<View>(R.id.rv_stol).parent as ScrollToOpenLayout
            }
        }
        // Decided on the full count, not the trimmed list. For more than ten cars, load-more is
        // shown and this holder listens for scroll-to-end. Otherwise the listener is cleared, so a
        // recycled holder does not keep it.
        if (cars.size > 10) {
            setLoadMoreVisibility(View.VISIBLE)
            if (parent != null) {
                parent.setOnScrollToEndListener(this)
            }
        } else {
            setLoadMoreVisibility(View.GONE)
            if (parent != null) {
                parent.setOnScrollToEndListener(null)
            }
        }
        // A new layout manager and adapter are set on every bind, replacing the previous item's.
        carsLayout!!.findViewById<RecyclerView>(R.id.rv_stol).layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        carsLayout!!.findViewById<RecyclerView>(R.id.rv_stol).adapter = CarBrandCarsAdapter(newCars, getActivity())
    }

    private fun bindDivider() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 87115).isSupported) {
            return
        }
        if (hideDivider) {
            itemView.findViewById<View>(R.id.view_divider).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.view_divider).visibility = View.VISIBLE
        }
    }

    fun bind(data: SearchMixFeedItem, params: SearchParams, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, params, position), this, patchRedirect, false, 87107).isSupported) {
            return
        }
        // Runs before anything else, so the helper holds this item's data by the time reportShow
        // is called at the end.
        bindMobHelper(params, data, position)
        brandAladdin = data.carBrand
        bindTitle()
        // When src is null, the source text view is left unchanged.
        if (brandAladdin != null && brandAladdin!!.src != null) {
            val attention = itemView.findViewById<DmtTextView>(R.id.dtv_source)
            attention.text = brandAladdin!!.src
        }
        bindCars()
        bindDivider()
        // A fresh listener is set on each bind. It reads brandAladdin at click time, so it always
        // acts on the most recently bound brand.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickAgent.onClick(view)
                openMiniApp(if (brandAladdin != null) brandAladdin!!.microAppSchemaModelList else null)
            }
        })
        val attentionView = itemView.findViewById<DmtTextView>(R.id.dtv_source)
        attentionView.setOnClickListener(CarBrandClickReporter.instance)
        // Reported on every bind, including rebinds of the same item.
        getMobHelper().reportShow("vehicle_brand")
    }

    fun openMiniApp(schema: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(schema), this, patchRedirect, false, 87113).isSupported) {
            return
        }
        // The schema is URL-encoded into the start_page parameter. A null schema or a missing
        // service opens nothing, but the click is reported either way.
        val extraParams = ExtraParams.Builder().enterFrom("general_search").position("microapp").scene("022001").build()
        schema?.let { schema1 -> MiniAppServiceProxy.inst().service?.openMiniApp(itemView.context, "sslocal://microapp?app_id=MINI_APP_ID_PLACEHOLDER&start_page=" + Uri.encode(schema1), extraParams) }
        getMobHelper().reportClick("vehicle_brand", "click_info")
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called by the container registered in bindCars, which happens only when there are more than
     * ten cars. It opens the same schema as a tap on the card.
     */
    override fun onScrollToEnd() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 87112).isSupported) {
            return
        }
        val schema = if (brandAladdin != null) brandAladdin!!.microAppSchemaModelList else null
        openMiniApp(schema)
    }
}
