package com.ss.android.ugc.aweme

import com.ss.android.ugc.aweme.freeflow.FreeFlowMemberServiceImpl

/** The services that older pages reach without the service manager. */
object LegacyServiceUtils {
    @JvmStatic
    fun getFreeFlowMemberService(): FreeFlowMemberService = FreeFlowMemberServiceImpl.INSTANCE
}
