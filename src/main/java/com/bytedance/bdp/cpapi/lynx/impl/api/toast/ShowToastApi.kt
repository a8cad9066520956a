/*
 * Handles showToast asynchronously: it checks title, needs the app's current activity, then shows
 * an Android toast on the UI thread and answers success from there.
 */
package com.bytedance.bdp.cpapi.lynx.impl.api.toast

import android.widget.Toast
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseCallbackApi

/** showToast: shows title (required) as a toast; a duration of 3000 ms or more is a long one. */
class ShowToastApi(context: ApiContext, apiInfo: ApiInfoEntity) : BaseCallbackApi(context, apiInfo) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo) {
        val title = apiInvokeInfo.getParam("title", String::class.java)
        if (title.isNullOrEmpty()) {
            callback(AbsApiHandler.buildParamsIsRequired(apiName, "title"))
            return
        }
        // Duration defaults to 1500; Android toasts are only short or long, so 3000 or more picks
        // LENGTH_LONG and anything less, such as 1500, picks LENGTH_SHORT.
        val duration = apiInvokeInfo.getParam("duration", Int::class.javaObjectType) ?: 1500
        val activity = apiContext.appContext.getCurrentActivity()
        if (activity == null) {
            callback(com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData.Builder.createFail(apiName, "activity is null").build())
            return
        }
        BdpThreadUtil.runOnUIThread {
            Toast.makeText(activity, title, if (duration >= 3000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
            // Success is sent on the UI thread right after show, so the answer follows the toast
            // being queued.
            callSuccess()
        }
    }
}
