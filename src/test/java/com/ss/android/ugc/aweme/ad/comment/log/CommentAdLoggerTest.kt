package com.ss.android.ugc.aweme.ad.comment.log

import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** A comment ad's click is logged as the comment list's ad event with its refer; a result ad's with its log extra. */
@RunWith(RobolectricTestRunner::class)
class CommentAdLoggerTest {
    @Test
    fun commentAdClicksAreLoggedWithTheAdAndItsRefer() {
        ShadowLog.clear()
        CommentAdLogger.reportAdClick(AwemeRawAd().apply { creativeId = 41L; logExtra = "lx41" }, "title")
        CommentAdLogger.reportClickEvent("42", "avatar", "lx42")
        val logs = ShadowLog.getLogsForTag("AppLog").joinToString("\n") { it.msg }
        assertTrue(logs, logs.contains("comment_first_ad") && logs.contains("title") && logs.contains("lx41"))
        assertTrue(logs, logs.contains("result_ad") && logs.contains("avatar") && logs.contains("lx42"))
    }
}
