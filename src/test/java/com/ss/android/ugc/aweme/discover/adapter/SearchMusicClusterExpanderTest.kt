/*
 * Checks how SearchMusicClusterExpander.filterClusters flattens music results. A card_type 1 card
 * with several songs becomes a normal card for its first song, followed by a SearchMusicCluster of
 * the rest. A card_type 1 card with one song becomes only that song's card, and a plain card
 * passes through as the same object.
 */
package com.ss.android.ugc.aweme.discover.adapter

import com.google.gson.Gson
import com.ss.android.ugc.aweme.discover.model.CardType
import com.ss.android.ugc.aweme.discover.model.SearchMusic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The music tab's cluster cards: the first song as a card of its own, the others in a cluster below it. */
class SearchMusicClusterExpanderTest {
    private fun music(json: String) = Gson().fromJson(json, SearchMusic::class.java)

    @Test
    fun aClusterSplitsIntoItsFirstSongAndTheRestAndASingleSongLeavesNoCluster() {
        val cluster = music("""{"card_type":1,"music_list":[{"id":"a"},{"id":"b"},{"id":"c"}]}""")
        val single = music("""{"card_type":1,"music_list":[{"id":"d"}]}""")
        val plain = music("""{"card_type":0,"music_info":{"id":"e"}}""")
        val expanded = SearchMusicClusterExpander().filterClusters(listOf(cluster, plain, single))

        // Three inputs give four rows: a, then the cluster of b and c, then plain, then d.
        assertEquals(4, expanded.size)
        assertEquals(CardType.TYPE_NORMAL.value, expanded[0].cardType)
        assertEquals("a", expanded[0].music.id)
        assertEquals(listOf("b", "c"), (expanded[1] as SearchMusicCluster).clusterList.map { it.id })
        assertTrue(expanded[2] === plain)
        assertEquals("d", expanded[3].music.id)
    }
}
