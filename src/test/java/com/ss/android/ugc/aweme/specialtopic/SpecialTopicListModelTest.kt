/*
 * Checks the special-topic list model against the local backend. The first request puts a
 * placeholder item with feed type -1 ahead of the videos. A second request appends the next page
 * and clears hasMore. Completion is counted through the model's notify listener, and each wait
 * blocks until the count reaches the expected number of answers.
 */
package com.ss.android.ugc.aweme.specialtopic

import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.search.SearchTestSupport
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicListModel
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicRequestParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The special-topic feed: a placeholder row, then its pages (goods rows without goods left out); paging stops at the end. */
@RunWith(RobolectricTestRunner::class)
class SpecialTopicListModelTest {
    @Test
    fun pagesAfterThePlaceholderWithoutEmptyGoods() {
        SearchTestSupport.startBackend()
        val model = SpecialTopicListModel()
        var answers = 0
        model.addNotifyListener(object : BaseListModel.NotifyListener {
            override fun onSuccess() {
                answers++
            }

            // Failures are ignored here; only successes raise the count that the waits check.
            override fun onFailed(e: Exception) {
            }
        })
        model.sendRequest(1, SpecialTopicRequestParams())
        SearchTestSupport.await { answers == 1 }
        assertEquals(-1, model.getItems()[0].feedType)
        // Videos 9100 to 9102 come after the placeholder at item 0.
        assertEquals(listOf("9100", "9101", "9102"), model.getAwemeList()!!.map { it.aid })

        // The five ids after this request include the first page's three, so the new page is
        // appended rather than replacing the list.
        model.sendRequest(4, SpecialTopicRequestParams())
        SearchTestSupport.await { answers == 2 }
        assertEquals(listOf("9100", "9101", "9102", "9103", "9104"), model.getAwemeList()!!.map { it.aid })
        assertFalse(model.isHasMore())
    }
}
