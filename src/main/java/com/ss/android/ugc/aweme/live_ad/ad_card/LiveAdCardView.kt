/*
 * Contract for a card view: createView builds the view, bind supplies the bundle, error callback
 * and lifecycle owner, and CardDataListener instances are added or removed to hear about loaded
 * data. Events, status, logs and the title are pushed through the remaining methods.
 */
package com.ss.android.ugc.aweme.live_ad.ad_card

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.live_ad.landing_page.WebErrorCallback
import org.json.JSONObject

interface LiveAdCardView {
    fun createView(context: Context?): View?
    fun bind(bundle: Bundle?, errorCallback: WebErrorCallback?, lifecycleOwner: LifecycleOwner?)
    fun setListener(listener: CardDataListener?)
    fun removeListener(listener: CardDataListener?)
    fun sendEvent(eventName: Int, jsonObject: JSONObject)
    fun setStatus(status: Int)

    /**
     * 发送log
     */
    fun sendLog(eventName: String?, errorCode: String?)

    /**
     * 更改卡片title
     */
    fun setCardTitle(title: String?)
}
