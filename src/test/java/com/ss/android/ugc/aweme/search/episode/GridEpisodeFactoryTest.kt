/*
 * Checks that GridEpisodeFactory shows ten episodes as five cells (the first three, a gap marker
 * and the last) and passes a tapped cell's position with its episode to the callback.
 */
package com.ss.android.ugc.aweme.search.episode

import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.SearchEpisodeAdapter
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridEpisodeFactoryTest {
    /** A long list collapses to 1, 2, 3, "...", last, and a tapped cell reaches the function with its index. */
    @Test
    fun collapsesLongListAndPassesClicks() {
        val context = RuntimeEnvironment.getApplication()
        val episodes = (1..10).map { EpisodeData().apply { seq = it; seqStr = "$it" } }
        var clicked: Pair<Int, EpisodeData>? = null
        // The callback keeps the last position and episode it was given, and the cast exposes
        // displayItems.
        val adapter = GridEpisodeFactory().createAdapter(context, episodes) { i, e -> clicked = i to e } as SearchEpisodeAdapter

        assertEquals(listOf("1", "2", "3", "...", "10"), adapter.displayItems.map { it.seqStr })
        assertEquals(5, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        // Position 4 is the last cell: the callback gets 4, the display position, with episode 10,
        // which sits at index 9 of the list.
        adapter.onBindViewHolder(holder, 4)
        holder.itemView.performClick()
        assertEquals(4, clicked?.first)
        assertEquals(10, clicked?.second?.seq)
    }
}
