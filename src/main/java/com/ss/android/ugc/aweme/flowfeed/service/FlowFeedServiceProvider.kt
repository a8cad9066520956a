/*
 * Single access point for three flow-feed services. Each getter first asks PatchProxy; when a
 * patch reports the call supported, its result is cast to the expected interface and returned.
 * Otherwise the matching Impl factory is called with false. Nothing is cached here, so every call
 * reaches either the patch or the factory.
 */
package com.ss.android.ugc.aweme.flowfeed.service

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.flowfeed.impl.FlowFeedCommentServiceImpl
import com.ss.android.ugc.aweme.flowfeed.impl.FlowFeedCommonServiceImpl
import com.ss.android.ugc.aweme.flowfeed.impl.FlowFeedItemInteractServiceImpl

object FlowFeedServiceProvider {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取和feed流相关的公共的服务【绑定数据，触发事件等】
     */
    fun getCommonService(): FlowFeedActionHandler {
        // The argument array is empty because the getter takes no parameters.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 109004)
        if (result.isSupported) {
            // A null or wrongly typed patch result makes this cast throw instead of falling back
            // to the factory.
            return result.result as FlowFeedActionHandler
        }
        return FlowFeedCommonServiceImpl.createFlowFeedCommonServicebyMonsterPlugin(false)
    }

    /**
     * 获取和feed流相关的评论的服务
     */
    fun getCommentService(): FlowFeedCommentService {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 109003)
        if (result.isSupported) {
            return result.result as FlowFeedCommentService
        }
        return FlowFeedCommentServiceImpl.createFlowFeedCommentServicebyMonsterPlugin(false)
    }

    /**
     * 获取和feed流中互动相关的服务
     */
    fun getItemInteractService(): FlowFeedItemInteractService {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 109002)
        if (result.isSupported) {
            return result.result as FlowFeedItemInteractService
        }
        return FlowFeedItemInteractServiceImpl.createFlowFeedItemInteractServicebyMonsterPlugin(false)
    }
}
