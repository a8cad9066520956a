/*
 * Provides one shared item-interaction service instance, built once in the companion object and
 * returned by the Java-callable factory regardless of its remote argument.
 */
package com.ss.android.ugc.aweme.flowfeed.impl

import com.ss.android.ugc.aweme.flowfeed.service.FlowFeedItemInteractService

class FlowFeedItemInteractServiceImpl : FlowFeedItemInteractService {
    companion object {
        private val INSTANCE = FlowFeedItemInteractServiceImpl()

        @JvmStatic
        fun createFlowFeedItemInteractServicebyMonsterPlugin(remote: Boolean): FlowFeedItemInteractService = INSTANCE
    }
}
