package com.ss.android.ugc.aweme.discover.mixfeed.search

import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.discover.mixfeed.Topic
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The presenters that a topic-row tap hands to the detail page page their videos from the backend. */
@RunWith(RobolectricTestRunner::class)
class TopicVideoPresentersTest {
    private fun topic(name: String, count: Long) = Topic().apply { this.name = name; videoCount = count }

    @Test
    fun theAladdinAndHotWordPresentersLoadTheTopicsVideos() {
        SearchTestSupport.startBackend()
        // The card's token and the topic's place in the row pick the videos.
        val aladdin = SearchMixPresenter("topic_city_walk", "city walk", 1, topic("River path", 1))
        aladdin.refreshList()
        SearchTestSupport.await { aladdin.items.isNotEmpty() }
        assertEquals(listOf("6900000000000000703"), aladdin.items.map { it.aid })
        assertFalse(aladdin.isHasMore)

        // The hot word asks for as many videos as the topic counts.
        val hotWord = HotSearchMixPresenter(topic("Old town at dawn", 1))
        hotWord.refreshList()
        SearchTestSupport.await { hotWord.items.isNotEmpty() }
        assertEquals(listOf("6900000000000000701"), hotWord.items.map { it.aid })
        assertTrue(hotWord.isHasMore)
    }

    @Test
    fun theHotWordPresentersLoadMoreAsksForTheNextPage() {
        SearchTestSupport.startBackend()
        val hotWord = HotSearchMixPresenter(topic("Old town at dawn", 1))
        var loads = 0
        hotWord.addNotifyListener(object : BaseListModel.NotifyListener {
            override fun onSuccess() { loads++ }
            override fun onFailed(e: Exception) {}
        })
        hotWord.refreshList()
        SearchTestSupport.await { loads == 1 }
        hotWord.loadMoreList()
        SearchTestSupport.await { loads == 2 }
        assertEquals(listOf("6900000000000000701", "6900000000000000702"), hotWord.items.map { it.aid })
    }
}
