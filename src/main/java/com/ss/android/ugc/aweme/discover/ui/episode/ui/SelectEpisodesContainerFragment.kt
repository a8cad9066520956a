/*
 * Builds a vertical layout with a scrollable TabLayout over a page container. It adds one tab per
 * PAGE_SIZE range of the episode count from the arguments. Selecting a tab builds a fresh page
 * fragment for that range and swaps it into the container. The page shows a grid of movie episodes
 * or a list of series episodes, depending on the grid argument. Each page receives the listener
 * and, for lists, firstEpisode, which create sets directly on the fragment rather than in the
 * arguments.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.EpisodeCardListener
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.SearchDialogFragment

/**
 * All the episodes of a film or series in the search dialog: a tab for each range of
 * PAGE_SIZE episodes ("1-20", "21-40" ...) and below it that range's page, a grid of episode
 * numbers or a list of titled episodes. A pick goes to the listener.
 */
class SelectEpisodesContainerFragment : AmeBaseFragment() {
    /**
     * Passed on to every page built in showPage, so episode picks reach it.
     */
    var listener: EpisodeCardListener? = null
    /**
     * Only list pages receive it, as their episodeData.
     */
    var firstEpisode: EpisodeData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val tabs = TabLayout(inflater.context)
        tabs.id = R.id.episodes_tabs
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        root.addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val page = FrameLayout(inflater.context)
        page.id = R.id.episodes_page
        root.addView(page, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A count of 0 or less still yields one tab through maxOf(total, 1).
        val total = requireArguments().getInt(KEY_COUNT)
        val tabs = view.findViewById<TabLayout>(R.id.episodes_tabs)
        tabs.addOnTabSelectedListener(TabSelectionListener(this))
        // Listeners are added before the tabs, so adding the first tab as selected already builds
        // and shows page 0.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position, total)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Ranges start at 0, 20, 40 and so on. A total of 45 gives the tabs 1-20, 21-40 and 41-45,
        // and a total of 0 gives the single tab 1-1.
        for (start in 0 until maxOf(total, 1) step PAGE_SIZE) {
            val label = layoutInflater.inflate(R.layout.episodes_tab, tabs, false)
            label.findViewById<TextView>(R.id.episodes_tab_text).text = "${start + 1}-${minOf(start + PAGE_SIZE, maxOf(total, 1))}"
            tabs.addTab(tabs.newTab().setCustomView(label), start == 0)
        }
    }

    /** Shows the page of the tab at index: its range of the episodes. */
    private fun showPage(index: Int, total: Int) {
        val args = requireArguments()
        val grid = args.getBoolean(KEY_GRID)
        // Grid pages show numbered movie episodes; list pages also get the first episode.
        val page = if (grid) {
            SelectMovieEpisodesFragment().also { it.listener = listener }
        } else {
            SelectSeriesEpisodesFragment().also {
                it.listener = listener
                it.episodeData = firstEpisode
            }
        }
        // The keyword is the title of the enclosing search dialog, or empty under any other
        // parent.
        page.keyword = (parentFragment as? SearchDialogFragment)?.title ?: ""
        // Offset and count match the tab label. For a total of 45 and index 2, the offset is 40
        // and the count is min(20, max(5, 1)) = 5; the count never falls below 1.
        page.offset = index * PAGE_SIZE
        page.count = minOf(PAGE_SIZE, maxOf(total - page.offset, 1))
        // Every page gets the same has_more flag from the arguments.
        page.hasMore = args.getBoolean(KEY_HAS_MORE)
        // commitNow swaps in the page at once, replacing the previous range's page.
        childFragmentManager.beginTransaction().replace(R.id.episodes_page, page).commitNow()
    }

    companion object {
        const val PAGE_SIZE = 20
        private const val KEY_COUNT = "seqs_count"
        private const val KEY_HAS_MORE = "has_more"
        private const val KEY_FINISHED = "finished"
        private const val KEY_MP_ID = "mp_id"
        private const val KEY_ALBUM_ID = "album_id"
        private const val KEY_GRID = "grid"
        private const val KEY_SCHEMA_TYPE = "schema_type"

        /**
         * The picker of seqsCount episodes: grid for a film's numbered episodes, else a list; the
         * album (mpId, albumId, schemaType) and whether it is finished go with it.
         */
        @JvmStatic
        fun create(seqsCount: Int, listener: EpisodeCardListener, hasMore: Boolean, finished: Boolean, mpId: java.io.Serializable?,
                   albumId: String, grid: Boolean, schemaType: Int, firstEpisode: EpisodeData?): SelectEpisodesContainerFragment {
            val fragment = SelectEpisodesContainerFragment()
            fragment.listener = listener
            fragment.firstEpisode = firstEpisode
            // Everything but listener and firstEpisode travels in the arguments bundle; showPage
            // reads count, grid and has_more back from it.
            fragment.arguments = Bundle().apply {
                putInt(KEY_COUNT, seqsCount)
                putBoolean(KEY_HAS_MORE, hasMore)
                putBoolean(KEY_FINISHED, finished)
                putSerializable(KEY_MP_ID, mpId)
                putString(KEY_ALBUM_ID, albumId)
                putBoolean(KEY_GRID, grid)
                putInt(KEY_SCHEMA_TYPE, schemaType)
            }
            return fragment
        }
    }
}
