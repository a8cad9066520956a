/*
 * Checks that SearchMultiVideoAdapter passes playback calls to the shown view holders that
 * implement PlayerCallbacks.PlayerListener. pause reaches every shown holder, and pauseOthers
 * given one item leaves that item's holder alone while the other holder records a play.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.mixfeed.player.PlayerCallbacks
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchMultiVideoAdapterTest {

    /**
     * Records play, pause and release in call order so the test can compare sequences; seekTo is
     * not recorded.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view), PlayerCallbacks.PlayerListener {
        val calls = ArrayList<String>()
        override fun seekTo(delayMillis: Long) {}
        override fun play() { calls.add("play") }
        override fun pause() { calls.add("pause") }
        override fun release() { calls.add("release") }
    }

    @Test
    fun playbackReachesShownHoldersAndPauseOthersSkipsTheObserversVideo() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = object : SearchMultiVideoAdapter(list) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) })
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = items.size
        }
        list.adapter = adapter
        adapter.items = listOf("1", "2").map { Aweme().apply { aid = it } }
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 300)
        // Holder 0 is bound to the item with aid 1 and holder 1 to aid 2.
        val holders = (0 until 2).map { list.findViewHolderForAdapterPosition(it) as Holder }

        adapter.pause()
        adapter.pauseOthers(adapter.items[0])

        assertEquals(listOf("pause"), holders[0].calls)
        // Holder 1 records a pause from pause() and then a play from pauseOthers; holder 0 records
        // only the pause.
        assertEquals(listOf("pause", "play"), holders[1].calls)
    }
}
