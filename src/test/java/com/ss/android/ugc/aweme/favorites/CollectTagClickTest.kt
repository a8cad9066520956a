/*
 * Drives two more collection view holders on the same item layout, each with a freshly inflated
 * view. A challenge row's click starts the challenge detail view intent and logs the challenge id.
 * A music row with no id shows the unavailable toast on click and starts nothing.
 */
package com.ss.android.ugc.aweme.favorites

import android.view.LayoutInflater
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListChallengeViewHolder
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListMusicViewHolder
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A collected challenge opens its page; a collected music without an id is logged but opens nothing. */
@RunWith(RobolectricTestRunner::class)
class CollectTagClickTest {
    @Test
    fun challengeOpensItsPageAndInvalidMusicOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(app).inflate(R.layout.collect_list_video_item, null)
        // The cid c9 ends up as the last path segment of the started intent's URI and also in the
        // logged events.
        CollectListChallengeViewHolder(view, "personal_collection", 4).bind(Challenge().apply { cid = "c9"; chaName = "dance" })
        assertEquals("dance", view.findViewById<TextView>(R.id.settings_item_title).text.toString())
        view.performClick()
        assertEquals("aweme://challenge/detail/c9", shadowOf(app).nextStartedActivity.data.toString())
        assertTrue(SearchTestSupport.loggedEvents().contains("c9"))

        val musicView = LayoutInflater.from(app).inflate(R.layout.collect_list_video_item, null)
        // This Music has a name but no id, which is the case that must not navigate.
        CollectListMusicViewHolder(musicView, "personal_collection", 5).bind(Music().apply { musicName = "song" })
        musicView.performClick()
        // The challenge click's intent was already consumed above. So null here means the music
        // click started nothing new.
        assertNull(shadowOf(app).nextStartedActivity)
        // ShadowToast returns the most recently shown toast, so this reads the message from the
        // music click.
        assertEquals(app.getString(R.string.music_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
