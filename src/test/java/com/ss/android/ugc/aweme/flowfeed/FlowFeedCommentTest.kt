/*
 * Robolectric tests of a follow card's comments. They cover CommentUtils updating a like and
 * inserting a new comment, the common service opening an item's detail page, and
 * FollowFeedCommentLayout building one tappable row per comment. The comment helper builds a bare
 * Comment from an id and a text.
 */
package com.ss.android.ugc.aweme.flowfeed

import android.widget.TextView
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.adapter.CommentParams
import com.ss.android.ugc.aweme.flowfeed.service.FlowFeedServiceProvider
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedCommentLayout
import com.ss.android.ugc.aweme.flowfeed.utils.CommentUtils
import com.ss.android.ugc.aweme.follow.presenter.FollowFeed
import com.ss.android.ugc.aweme.newfollow.model.FlowFeed
import com.ss.android.ugc.aweme.profile.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A follow card's comments: a like updates the matching comment, a new one goes first (last in the moment style), rows show and take taps. */
@RunWith(RobolectricTestRunner::class)
class FlowFeedCommentTest {
    private fun comment(cid: String, text: String) = Comment().apply { this.cid = cid; this.text = text }

    @Test
    fun diggAndInsertFollowTheFeedStyle() {
        val feed = FlowFeed().apply { showComment = true; commentList = mutableListOf(comment("a", "hi"), comment("b", "yo")) }
        // Liking b returns its index, 1, and writes the new count and the liked flag into that
        // comment; an unknown id gives -1.
        assertEquals(1, CommentUtils.updateCommentDigg(feed, "b", 7))
        assertEquals(7, feed.commentList[1].diggCount)
        assertTrue(feed.commentList[1].userDigged)
        assertEquals(-1, CommentUtils.updateCommentDigg(feed, "z", 7))
        // A feed without showComment set gives -1 even though comment a exists there.
        assertEquals(-1, CommentUtils.updateCommentDigg(FlowFeed().apply { commentList = feed.commentList }, "a", 1))

        val fresh = comment("c", "new")
        // In the default style the new comment goes to the front of the list.
        CommentUtils.insertComment(feed, fresh)
        assertSame(fresh, feed.commentList[0])
        val moment = FollowFeed().apply { showComment = true; momentStyle = true; commentList = mutableListOf(comment("a", "hi")) }
        // In the moment style it is appended instead, so after one existing comment it lands at
        // index 1.
        CommentUtils.insertComment(moment, fresh)
        assertSame(fresh, moment.commentList[1])
    }

    @Test
    fun commonServiceOpensTheOriginalVideo() {
        val app = RuntimeEnvironment.getApplication()
        val page = android.content.ComponentName(app.packageName, "Detail")
        org.robolectric.Shadows.shadowOf(app.packageManager).addActivityIfNotPresent(page)
        org.robolectric.Shadows.shadowOf(app.packageManager).addIntentFilterForActivity(page,
            android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
                addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme("aweme"); addDataAuthority("aweme", null)
            })
        FlowFeedServiceProvider.getCommonService().launchOriginDetail(app, Aweme().apply { aid = "42" }, "forward", "homepage_follow", "click")
        val started = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        assertEquals("aweme://aweme/detail/42", started.data.toString())
        assertEquals("forward", started.getStringExtra("refer"))
    }

    @Test
    fun rowsShowTheCommentsAndTakeTaps() {
        val layout = FollowFeedCommentLayout(RuntimeEnvironment.getApplication())
        var tapped: Comment? = null
        val aweme = Aweme()
        val first = comment("a", "hi").apply { user = User().apply { nickname = "Bo" } }
        // The listener stores the comment it is handed, so the click check can tell which row
        // passed which comment.
        layout.bind(CommentParams(aweme = aweme, listener = object : FollowFeedCommentLayout.CommentListener {
            override fun onCommentClick(aweme: Aweme?, comment: Comment) {
                tapped = comment
            }
        }), listOf(first, comment("b", "yo")))
        assertEquals(2, layout.childCount)
        // A row whose comment has a user reads nickname, colon, text: Bo and hi give Bo: hi.
        assertEquals("Bo: hi", (layout.getChildAt(0) as TextView).text.toString())
        layout.getChildAt(0).performClick()
        assertSame(first, tapped)
    }
}
