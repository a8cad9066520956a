package com.bytedance.bdp.app.lynxapp.api

import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler
import org.json.JSONObject

/** getAdSiteBaseInfo: the ad parameters that the app was opened with and whether it is an ad site. */
class GetAdSiteBaseInfoHandler : ApiHandler() {
    override fun handle() {
        val info = appContext.lynxAppInfo
        sendJson(JSONObject().put("adParams", info.adParams).put("isAdSite", info.metaInfo?.isAdSite ?: false))
    }

    override fun getHandlerName(): String = "getAdSiteBaseInfo"
}
