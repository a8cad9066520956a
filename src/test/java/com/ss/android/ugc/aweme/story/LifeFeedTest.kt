/*
 * Exercises the life-story loader and the horizontal feeder against the local backend, which is
 * started before each test. The loader is called synchronously through blockingFirst and returns a
 * pair: the cursor it was asked with, then the stories found. The feeder answers through a
 * callback instead. Its test therefore polls with short sleeps and main-looper idling until a
 * result or an error arrives, or ten seconds pass.
 */
package com.ss.android.ugc.aweme.story

import com.ss.android.ugc.aweme.base.event.ResultCallback
import com.ss.android.ugc.aweme.main.story.HorizontalFeeder
import com.ss.android.ugc.aweme.story.lifefeed.LifeFeedLoader
import com.ss.android.ugc.aweme.story.lifefeed.LifeFeedRequestParam
import com.ss.android.ugc.aweme.story.model.StoryResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The life-story feed: the loader pages it by cursor, tab and inserted user; the main page's row hears it. */
@RunWith(RobolectricTestRunner::class)
class LifeFeedTest {
    @Before
    fun backend() {
        localbackend.LocalBackend.start()
    }

    @Test
    fun loaderKeysThePageByCursorAndPutsTheInsertedUserFirst() {
        val loader = LifeFeedLoader()
        // Cursor 0, tab 0, with user 503 inserted and 2 as the second argument: two stories come
        // back, 503 first and 500 after it.
        val (key, stories) = loader.request(LifeFeedRequestParam(0, 2, 0, "503")).blockingFirst()
        assertEquals(0L, key)
        assertEquals(listOf("503", "500"), stories!!.map { it.user!!.uid })
        // From cursor 2 only 501 remains; 503 is not repeated, though the request inserts it
        // again.
        val (next, rest) = loader.request(LifeFeedRequestParam(2, 10, 0, "503")).blockingFirst()
        assertEquals(2L, next)
        assertEquals(listOf("501"), rest!!.map { it.user!!.uid })
        // Tab 1 with no inserted user gives a different list, just 502.
        assertEquals(listOf("502"), loader.request(LifeFeedRequestParam(0, 10, 1, null)).blockingFirst().second!!.map { it.user!!.uid })
    }

    @Test
    fun horizontalRowGetsTheFirstPageOrTheError() {
        var answer: StoryResponse? = null
        var error: Exception? = null
        val callback = object : ResultCallback<StoryResponse>() {
            override fun onSuccess(r: StoryResponse) { answer = r }
            override fun onError(e: Exception?) { error = e }
        }
        HorizontalFeeder().feed(callback)
        // Polls every 20 ms for up to 10 seconds, idling the main looper so posted callbacks can
        // run.
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // The error must be null before the answer is dereferenced; the first page holds three
        // user stories.
        assertNull(error)
        assertEquals(3, answer!!.userStoryList!!.size)
    }
}
