/*
 * Finishes the app's current activity and answers through the async callback of BaseCallbackApi.
 */
package com.bytedance.bdp.cpapi.lynx.impl.api.close

import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseCallbackApi

/** close: closes the app's screen. */
class CloseApi(context: ApiContext, apiInfo: ApiInfoEntity) : BaseCallbackApi(context, apiInfo) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo) {
        val activity = apiContext.appContext.getCurrentActivity()
        if (activity == null) {
            callback(ApiCallbackData.Builder.createFail(apiName, "activity is null").build())
            return
        }
        // The success answer goes out before finish is asked for, while the screen still exists;
        // finish is posted to the UI thread through BdpThreadUtil.
        callSuccess()
        BdpThreadUtil.runOnUIThread { activity.finish() }
    }
}
