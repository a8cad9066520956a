/*
 * Shows a brand's cars as rows with an icon, a name and a price, and logs each row when it is
 * shown and when it is clicked. The logging goes through a CarAladdinMobHelper scoped to the host
 * activity. The constructor gives the car list to the base adapter and turns the footer off.
 * onCreateBasicViewHolder inflates a row and onBindBasicViewHolder binds the car at that position.
 * Tapping a row opens the car's microapp schema, if it has one, through the mini-app service, then
 * logs the click with the same position used for the show log.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.discover.mob.helpers.CarAladdinMobHelper
import com.ss.android.ugc.aweme.discover.model.Car
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy

/**
 * 品牌下

 * @property mobHelper CarAladdinMobHelper
 */
class CarBrandCarsAdapter(cars: MutableList<Car>, fragmentActivity: FragmentActivity) : BaseAdapter<Car>() {
    /**
     * Each PatchProxy.proxy guard in this file checks this redirect; when a call reports
     * isSupported, the method returns early or returns the patched result instead of running its
     * own body.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Taken from the activity's ViewModel store, so every adapter built for the same activity logs
     * through one helper instance.
     */
    val mobHelper: CarAladdinMobHelper = ViewModelProviders.of(fragmentActivity).get(CarAladdinMobHelper::class.java)

    init {
        mItems = cars
        setShowFooter(false)
    }

    /**
     * The safe cast skips holders of other types; the position passed on here is the one later
     * used in the show and click logs.
     */
    public override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, patchRedirect, false, 86195).isSupported) return
        (holder as? CarBrandCarsViewHolder)?.bind(mItems[position],position)
    }

    /**
     * The row is inflated without attaching it to parent, because RecyclerView attaches rows
     * itself.
     */
    public override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(parent, viewType), this, patchRedirect, false, 86196)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as RecyclerView.ViewHolder
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_car_brand_cars, parent, false)
        return CarBrandCarsViewHolder(view)
    }

    inner class CarBrandCarsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holders are reused across positions, so bind sets every view and the listener again each
         * time.
         */
        fun bind(car: Car,position: Int) {
            if (PatchProxy.proxy(arrayOf(car,position), this, patchRedirect, false, 86194).isSupported) {
                return
            }
            // Null fields clear what a recycled row showed before.
            car.carIcon?.let { ImageLoader.bindImage(itemView.findViewById<RemoteImageView>(R.id.iv_title), it) }
                ?: itemView.findViewById<RemoteImageView>(R.id.iv_title).setController(null)
            itemView.findViewById<DmtTextView>(R.id.dtv_car_name).text = car.title
            itemView.findViewById<DmtTextView>(R.id.dtv_car_price).text = car.price
            // A new listener on each bind captures this car and position, so a recycled row never
            // acts for the car it showed before.
            itemView.setOnClickListener(CarBrandCarsClickListener(car,position))
            // The show log fires on every bind, so a row that scrolls back into view is logged
            // again.
            mobHelper.logItemShow("vehicle_brand", "photo", car.title, "", position)
        }

        inner class CarBrandCarsClickListener(private val car: Car,private val position: Int) : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 86193).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                val openUrl = car.microAppSchemaModel
                // With a null schema no mini-app opens, but the click is still logged below.
                openUrl?.let {
                    val builder = ExtraParams.Builder().enterFrom("general_search")
                            .position("microapp")
                            .scene("022001")
                            .build()
                    // The schema is URL-encoded before it is appended as start_page, so its own ?
                    // and & characters cannot split the outer query; if the service is null, the
                    // safe call skips opening.
                    MiniAppServiceProxy.inst().service?.openMiniApp(itemView.context, "sslocal://microapp?app_id=YOUR_MICROAPP_APP_ID&start_page=" + Uri.encode(it), builder)
                }
                mobHelper.logItemClick("vehicle_brand", "click_photo", "photo", car.title, "", position)
            }
        }
    }
}
