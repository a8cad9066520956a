/*
 * Looks up an integer experiment value by the page's key in BulletExperiments through ABManager,
 * passing the page's default, and answers with it under value.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.bullet.impl.BulletExperiments
import org.json.JSONObject

/**
 * Gives the page an experiment's value ({key, default}) from the app's A/B settings.
 */
class GetAbTestMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "getAbTest"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val key = params.optString("key")
        if (key.isEmpty()) return iReturn.onFailure(0, "no key")
        // optInt gives 0 when default is missing or not a number, so 0 is the fallback then.
        iReturn.onSuccess(JSONObject().put("value", ABManager.getInstance().getIntValue(BulletExperiments::class.java, key, params.optInt("default"))))
    }
}
