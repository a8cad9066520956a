/*
 * Bridge method that checks a list of package names against the device, each through the inherited
 * isInstalled, and answers one object mapping every name to 1 or 0.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Whether each of several apps is installed ({pkg_names: [...]}): a map of the names to 1 or 0.
 */
class UniAppInstalledMethod(contextProviderFactory: ContextContainer) : IsAppInstalledMethod(contextProviderFactory) {
    override val name = "uniAppInstalled"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        // Without a pkg_names array, the parent's single-app handling runs instead.
        val names = params.optJSONArray("pkg_names") ?: return super.handle(params, iReturn)
        val result = JSONObject()
        // For example, ["a","b"] with only b installed gives {"a":0,"b":1}; a repeated name keeps
        // one key, and an empty array answers {}.
        for (i in 0 until names.length()) result.put(names.optString(i), if (isInstalled(context, names.optString(i))) 1 else 0)
        iReturn.onSuccess(result)
    }
}
