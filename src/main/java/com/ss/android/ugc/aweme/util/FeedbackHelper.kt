package com.ss.android.ugc.aweme.util

import com.bytedance.debugbox.DebugBox
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.account.AccountProxyService

/**
 * The test builds' feedback tools: the debug box and the local test tools are on only in the
 * local test channel.
 */
object FeedbackHelper {
    const val LOCAL_TEST_CHANNEL = "local_test"

    @JvmField
    var redirector: ChangeQuickRedirect? = null

    private val debugBox = DebugBox()

    /** The debug box's extra report fields: the signed-in user. */
    @JvmField
    val moreJiraParamsListener = DebugBox.OnGetMoreJIRAParamsListener {
        mapOf("user_id" to AccountProxyService.userService().curUserId)
    }

    /** The debug box's feedback button: the feedback page is not in this build, so it says so. */
    @JvmField
    val goToFeedbackPageListener = DebugBox.GoToFeedbackPageListener { context ->
        android.widget.Toast.makeText(context, "No feedback page in this build", android.widget.Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isLocalTest(): Boolean = AppContextManager.getChannel() == LOCAL_TEST_CHANNEL

    @JvmStatic
    fun isDebugBoxEnabled(): Boolean = isLocalTest()

    @JvmStatic
    fun getDebugBox(): DebugBox = debugBox
}
