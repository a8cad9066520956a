package com.ss.android.ugc.aweme.bullet.bridge.douplus

import android.os.Handler
import android.os.Looper
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.views.LoadingDialog
import org.json.JSONObject

/**
 * Bridge method "dpShowResult": while the DOU+ page fetches its order result, shows a loading dialog
 * on the main thread (ShowResultRunnable), replacing the one shown before, and answers success.
 */
class DouplusShowResultMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    /** The dialog now shown, so the next call can dismiss it. */
    @JvmField
    var loadingDialog: LoadingDialog? = null

    override val name: String
        get() = "dpShowResult"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val pageContext = context
        if (pageContext == null) {
            iReturn.onFailure(0, "no context")
            return
        }
        Handler(Looper.getMainLooper()).post(ShowResultRunnable(pageContext, this))
        iReturn.onSuccess(JSONObject())
    }
}
