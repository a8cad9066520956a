/*
 * Handles openSchema asynchronously: it checks the schema parameter, hands it to the host's
 * HostService parsed as a Uri, and answers when the host reports the outcome.
 */
package com.bytedance.bdp.cpapi.lynx.impl.api.schema

import android.net.Uri
import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.host.HostService
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseCallbackApi

/** openSchema: opens schema (required) through the host. */
class OpenSchemaApi(context: ApiContext, apiInfo: ApiInfoEntity) : BaseCallbackApi(context, apiInfo) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo) {
        val schema = apiInvokeInfo.getParam("schema", String::class.java)
        // Null and empty both answer the params-required failure and stop before the host is
        // asked.
        if (schema.isNullOrEmpty()) {
            callback(AbsApiHandler.buildParamsIsRequired(apiName, "schema"))
            return
        }
        apiContext.appContext.getService(HostService::class.java).openSchema(HostService.OpenSchemaEntity(Uri.parse(schema)),
            object : HostService.OpenSchemaListener {
                // The only answer comes from this listener, so the JS call gets no reply until the
                // host calls onResult; false becomes "open schema failed".
                override fun onResult(success: Boolean) {
                    callback(if (success) ApiCallbackData.Builder.createOk(apiName).build()
                    else ApiCallbackData.Builder.createFail(apiName, "open schema failed").build())
                }
            })
    }
}
