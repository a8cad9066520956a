/*
 * Builds a SelectMovieSourceFragment with two sources that Gson parses from JSON, and records both
 * of its listener callbacks. The sources and listener are assigned before the fragment is
 * committed, so they are already in place when commitNow creates its view synchronously. The list
 * is then measured and laid out at a fixed size, so its rows exist as children that the test can
 * read and tap.
 */
package com.ss.android.ugc.aweme.discover.ui.episode

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.model.MovieSource
import com.ss.android.ugc.aweme.discover.ui.episode.ui.MovieSourceListener
import com.ss.android.ugc.aweme.discover.ui.episode.ui.SelectMovieSourceFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The video-source page of the episode picker: one row per streaming platform; a tap goes to its listener. */
@RunWith(RobolectricTestRunner::class)
class SelectMovieSourceFragmentTest {
    @Test
    fun theSourcesAreListedAndATapReachesTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SelectMovieSourceFragment()
        // Gson maps the JSON keys mp_id and mp_name onto MovieSource; the test then reads the id
        // back as mpId.
        val sources = listOf("""{"mp_id":"1","mp_name":"Channel A"}""", """{"mp_id":"2","mp_name":"Channel B"}""")
            .map { Gson().fromJson(it, MovieSource::class.java) }
        fragment.movieSources = sources
        val shown = ArrayList<String>()
        val clicked = ArrayList<String>()
        fragment.listener = object : MovieSourceListener {
            override fun onMovieSourceSelected(position: Int, movieSource: MovieSource) {
                shown.add(movieSource.mpId)
            }

            override fun onMovieSourceClicked(position: Int, movieSource: MovieSource) {
                clicked.add(movieSource.mpId)
            }
        }
        // commitNow runs the transaction at once, so requireView() on the next line already has a
        // view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.movie_source_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Both rows are laid out, and onMovieSourceSelected has already been heard for each of
        // them in list order, before any tap.
        assertEquals(2, list.childCount)
        assertEquals("Channel B", list.getChildAt(1).findViewById<TextView>(R.id.movie_source_title).text.toString())
        assertEquals(listOf("1", "2"), shown)
        // Tapping the second row reports only its id through onMovieSourceClicked.
        list.getChildAt(1).performClick()
        assertEquals(listOf("2"), clicked)
    }
}
