package com.ss.android.ugc.aweme.favorites

import com.ss.android.ugc.aweme.favorites.a.CollectItem
import com.ss.android.ugc.aweme.favorites.repository.CollectListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The POI collection hands out its cached items a page at a time; the load state says whether any remain. */
@RunWith(RobolectricTestRunner::class)
class CollectListViewModelTest {
    @Test
    fun pagesOfTwelveThenDone() {
        val model = CollectListViewModel()
        repeat(30) { model.items.add(CollectItem()) }
        assertEquals(12, model.takeItems(12).size)
        assertEquals(12, model.takeItems(12).size)
        assertEquals(2, model.getLoadState())
        val last = model.takeItems(12)
        assertEquals(6, last.size)
        assertEquals(model.items[29], last[5].item)
        assertEquals(3, model.getLoadState())
    }
}
