package com.ss.android.ugc.aweme.bullet.bridge.commerce

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.NativeEventMethod
import org.json.JSONObject

/**
 * Hands the goods that the page edited ({promotion}) to the publish page that waits for them.
 */
class AsyncGoodsEditInfoMethod(contextProviderFactory: ContextContainer) : NativeEventMethod(contextProviderFactory) {
    override val name = "asyncGoodsEditInfo"
}
