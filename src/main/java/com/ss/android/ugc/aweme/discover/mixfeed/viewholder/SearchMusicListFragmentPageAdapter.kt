/*
 * Pages a music card's song lists: the adapter makes one SearchMusicListFragment per list and
 * passes that list's songs through the fragment's arguments under "musics". Each fragment reads
 * the songs back when its view is made and shows them in a vertical RecyclerView. Only the page on
 * screen is resumed.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.SearchMusicListAdapter
import com.ss.android.ugc.aweme.discover.model.SearchMusicAladdin
import com.ss.android.ugc.aweme.music.model.Music

/** The music card's pages: one list of songs for each of its tabs, named after it. */
class SearchMusicListFragmentPageAdapter(private val lists: List<SearchMusicAladdin.MusicList>, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * There is one page per list, so an empty list of lists gives no pages.
     */
    override fun getCount() = lists.size

    override fun getItem(position: Int): Fragment = SearchMusicListFragment().apply {
        // Null songs become an empty list, and the copy into an ArrayList gives putSerializable a
        // Serializable value.
        arguments = Bundle().apply { putSerializable("musics", ArrayList(lists[position].musics.orEmpty())) }
    }

    override fun getPageTitle(position: Int): CharSequence? = lists[position].name
}

/** One page of the music card: its songs. */
class SearchMusicListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment was made without arguments, and here only
        // getItem sets them.
        @Suppress("UNCHECKED_CAST")
        val musics = requireArguments().getSerializable("musics") as ArrayList<Music>
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = SearchMusicListAdapter(musics, requireActivity())
        }
    }
}
