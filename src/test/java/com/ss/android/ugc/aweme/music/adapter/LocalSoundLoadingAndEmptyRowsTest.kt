/*
 * Covers the loading delegate and the empty delegate of the local-sound list, against a shared
 * item list of header, spacer and footer types. The loading delegate serves positions 0 and 1: it
 * binds the header to a visible loading state and the spacer to a hidden one. The empty delegate
 * serves the footer position. The empty row's title is chosen when the holder is created, from a
 * group value in the stored settings JSON, so rewriting the settings between two creations changes
 * the title.
 */
package com.ss.android.ugc.aweme.music.adapter

import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.music.adapter.delegate.LoadingDelegate
import com.ss.android.ugc.aweme.music.adapter.delegate.LocalSoundEmptyDelegate
import com.ss.android.ugc.aweme.music.adapter.type.FooterViewHolderType
import com.ss.android.ugc.aweme.music.adapter.type.HeaderViewHolderType
import com.ss.android.ugc.aweme.music.adapter.type.ItemViewType
import com.ss.android.ugc.aweme.music.adapter.type.LoadingViewHolder
import com.ss.android.ugc.aweme.music.adapter.type.SpacerViewHolderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local-sound list's loading/error row and empty row. */
@RunWith(RobolectricTestRunner::class)
class LocalSoundLoadingAndEmptyRowsTest {
    /**
     * These fields are rebuilt for each test instance. The parent FrameLayout only supplies a
     * context and layout parameters to the delegates.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(app)
    private val items: List<ItemViewType> = listOf(HeaderViewHolderType(), SpacerViewHolderType(), FooterViewHolderType())

    @Test
    fun headerRowLoadsAndSpacerRowShowsTheError() {
        val delegate = LoadingDelegate()
        assertTrue(delegate.isForViewType(items, 0) && delegate.isForViewType(items, 1))
        // Position 3 lies past the end of the three-item list, so the delegate must answer false
        // for an out-of-range index rather than throw.
        assertFalse(delegate.isForViewType(items, 2) || delegate.isForViewType(items, 3))
        val header = delegate.onCreateViewHolder(parent) as LoadingViewHolder
        // Binding passes an empty payload list. The first child of the status view ends up visible
        // for the header row and gone for the spacer row.
        delegate.onBindViewHolder(items, 0, header, emptyList())
        assertEquals(View.VISIBLE, (header.statusView.getChildAt(0)).visibility)
        val spacer = delegate.onCreateViewHolder(parent) as LoadingViewHolder
        delegate.onBindViewHolder(items, 1, spacer, emptyList())
        assertEquals(View.GONE, (spacer.statusView.getChildAt(0)).visibility)
    }

    @Test
    fun emptyRowTitleFollowsTheExperimentGroup() {
        val delegate = LocalSoundEmptyDelegate()
        assertTrue(delegate.isForViewType(items, 2))
        assertEquals(app.getString(com.ss.android.ugc.aweme.R.string.local_sound_empty_title),
            (delegate.onCreateViewHolder(parent) as LocalSoundEmptyViewHolder).titleView.text.toString())
        // commit writes synchronously, so the next holder created already sees group 2 and takes
        // the group-2 title. Before this write, the default title applies.
        app.getSharedPreferences("aweme-app", 0).edit().putString("settings_json", "{\"local_sound_group\":2}").commit()
        assertEquals(app.getString(com.ss.android.ugc.aweme.R.string.local_sound_empty_title_group2),
            (delegate.onCreateViewHolder(parent) as LocalSoundEmptyViewHolder).titleView.text.toString())
    }
}
