/*
 * Bridge method that sets the height of the card view behind the page's kit view from a dp value
 * and answers success with no data.
 */
package com.ss.android.ugc.aweme.bullet.bridge.main

import android.view.ViewGroup
import com.bytedance.ies.bullet.ui.common.component.BaseViewComponent
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import org.json.JSONObject

/**
 * Gives the page's card the height that its content needs ({height}, in dp).
 */
class CardRelayoutMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "cardRelayout"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        // optInt also parses a numeric string; a missing or non-numeric height gives -1 and fails,
        // while 0 is accepted.
        val height = params.optInt("height", -1)
        if (height < 0) return iReturn.onFailure(0, "no height")
        val view = (getKitView() as? BaseViewComponent<*>)?.component?.view ?: return iReturn.onFailure(0, "no card")
        val params2 = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        // Converts dp to pixels, truncated: 101 dp at density 1.5 is 151.5, so 151.
        params2.height = (height * view.resources.displayMetrics.density).toInt()
        // Assigning the params back makes the view lay out again.
        view.layoutParams = params2
        iReturn.onSuccess(null)
    }
}
