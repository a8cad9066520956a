/*
 * Exposes one shared comment service instance, created once in the companion object, which the
 * static factory returns whatever remote flag it gets.
 */
package com.ss.android.ugc.aweme.flowfeed.impl

import com.ss.android.ugc.aweme.flowfeed.service.FlowFeedCommentService

class FlowFeedCommentServiceImpl : FlowFeedCommentService {
    companion object {
        private val INSTANCE = FlowFeedCommentServiceImpl()

        @JvmStatic
        fun createFlowFeedCommentServicebyMonsterPlugin(remote: Boolean): FlowFeedCommentService = INSTANCE
    }
}
