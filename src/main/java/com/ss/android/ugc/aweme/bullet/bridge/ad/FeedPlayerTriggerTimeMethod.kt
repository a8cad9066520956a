/*
 * Forwards a player trigger time from a web bridge call to native code. The "time" parameter is
 * paired with the hashCode of the hosting BulletContainerView into an IntPair and posted on
 * EventBus2, so subscribers can match the time to its container.
 */
package com.ss.android.ugc.aweme.bullet.bridge.ad

import com.bytedance.ies.bullet.core.context.provider.ContextProviderFactory
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.ss.android.ugc.aweme.ad.event.IntPair
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.IReturn
import com.ss.android.ugc.aweme.utils.EventBus2
import org.json.JSONObject

/**
 * 通知视频触发时机
 */
class FeedPlayerTriggerTimeMethod(contextProviderFactory: ContextProviderFactory) : BaseBridgeMethod(contextProviderFactory) {
    override val name: String
        get() = "playerTriggerTime"

    override fun handle(params: JSONObject, iReturn: IReturn) {
        // Hash of the hosting container, 0 when it is not available
        val hashCode = contextProviderFactory.getProvider(BulletContainerView::class.java)?.get()?.hashCode() ?: 0
        // optInt yields 0 when "time" is absent or not numeric, and iReturn is never called, so
        // the caller gets no reply from this method.
        EventBus2.post(IntPair(params.optInt("time"), hashCode))
    }
}
