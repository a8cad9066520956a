/*
 * Implements chooseAddress: it opens the host's address list for a result on the UI thread and
 * answers with the picked address under the mini-app's field names. It answers with a failure when
 * there is no activity or nothing usable comes back.
 */
package com.bytedance.bdp.app.lynxapp.api

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.bdpplatform.util.BdpActivtiyResultRequest
import com.ss.android.ugc.aweme.miniapp.address.AddressListActivity
import com.ss.android.ugc.aweme.miniapp_api.model.AddressInfo
import org.json.JSONObject

/**
 * chooseAddress: opens the host's shipping addresses (aweme://miniapp_address) and answers the one
 * the user picked there; leaving with none answers "cancel".
 */
class ChooseAddressHandler : ApiHandler() {
    override fun handle() {
        val activity = appContext.currentActivity
        if (activity == null) {
            sendMessage("activity is null")
            return
        }
        // setPackage limits the deep link to activities of the host's own package.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("aweme://miniapp_address")).setPackage(activity.packageName)
        BdpThreadUtil.runOnUIThread {
            BdpActivtiyResultRequest(activity).startForResult(intent) { _, resultCode, data ->
                val address = data?.getSerializableExtra(AddressListActivity.EXTRA_ADDRESS) as? AddressInfo
                // Both checks are needed: a cancelled result, missing data or an extra that is not
                // an AddressInfo (the as? cast gives null) all end as "cancel".
                if (resultCode == Activity.RESULT_OK && address != null) {
                    // Field mapping: name to userName, telephone to telNumber, district to
                    // countyName, address to detailInfo.
                    sendJson(JSONObject().put("userName", address.name).put("telNumber", address.telephone)
                        .put("provinceName", address.province).put("cityName", address.city)
                        .put("countyName", address.district).put("detailInfo", address.address))
                } else {
                    sendMessage("cancel")
                }
            }
        }
    }

    override fun getHandlerName(): String = "chooseAddress"

    companion object {
        /** The error's message for JS, or its type when it has none. */
        @JvmStatic
        fun errorMessage(throwable: Throwable): String = throwable.message ?: throwable.javaClass.simpleName
    }
}
