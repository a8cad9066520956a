/*
 * Shows live-stream search results in a two-column staggered grid, fed by a LiveListPresenter
 * bound to a LiveModel and rendered by a SearchLiveAdapter. Each override first passes its
 * arguments and an id to PatchProxy, and returns early, or returns the proxied result, when
 * isSupported is true. The keyword reaches the adapter through setKeyword, and the list never
 * loads more after its first page. From onCreate to onDestroy the fragment listens on EventBus2
 * for type 21 video events and scrolls toward the matching live item.
 */
package com.ss.android.ugc.aweme.discover.ui.live

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.common.presenter.ListView
import com.ss.android.ugc.aweme.discover.model.SearchLiveStruct
import com.ss.android.ugc.aweme.discover.ui.SearchOriginalFragment
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.feed.event.VideoEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.ui.WrapStaggeredGridLayoutManager
import com.ss.android.ugc.aweme.utils.EventBus2
import org.greenrobot.eventbus.Subscribe

class SearchLiveFragment  : SearchOriginalFragment<SearchLiveStruct>(),
    ListView<SearchLiveStruct> {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        offset = SearchTabList.LIVE_INDEX
    }

    override fun initPresenter() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 90053).isSupported) {
            return
        }
        // Binds the model first, then registers this fragment as the search view through both
        // bindSearchView and the searchView property.
        presenter = LiveListPresenter()
        (presenter as LiveListPresenter).bindModel(LiveModel())
        presenter.bindSearchView(this)
        // The model becomes the adapter's event listener only if the adapter already exists and is
        // a SearchLiveAdapter; otherwise the listener stays unset.
        presenter.searchView = this

        (adapter as? SearchLiveAdapter)?.eventListener = (presenter.model as BaseListModel<SearchLiveStruct?, *>?)
    }


    override fun onViewCreated(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 90055).isSupported) {
            return
        }
        super.onViewCreated(view)
        val recyclerView = getRecyclerView()
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView), this, changeQuickRedirect, false, 90049).isSupported) {
            return
        }
        (recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // With change animations off, zero durations make every item change, move, add and remove
        // apply at once; the animator must not be null here.
        recyclerView.itemAnimator!!.changeDuration = 0
        recyclerView.itemAnimator!!.moveDuration = 0
        recyclerView.itemAnimator!!.addDuration = 0
        recyclerView.itemAnimator!!.removeDuration = 0
    }

    override fun setupItemDecoration(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 90061).isSupported) {
            return
        }
        super.setupItemDecoration(view, savedInstanceState)
        // Converts 8dp and 4dp to pixels for the grid decoration, which is added after any
        // decorations the superclass set up.
        val outerSpacePx = UnitUtils.dp2px(8.0)
        val interSpacePx = UnitUtils.dp2px(4.0)

        getRecyclerView().addItemDecoration(SearchLiveStaggeredGridItemDecoration(outerSpacePx, interSpacePx))
    }

    override fun setKeyword(keyword: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(keyword), this, changeQuickRedirect, false, 90054).isSupported) {
            return
        }
        // Only an existing adapter is updated; the cast expects the SearchLiveAdapter that
        // createAdapter builds.
        if (adapter != null) {
            (adapter as SearchLiveAdapter).keyword = keyword
        }
    }

    override fun createAdapter() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 90057).isSupported) {
            return
        }
        adapter = SearchLiveAdapter(context, searchParam, keyword, this)
    }

    /**
     * Returns false whatever hasMore says, so no further pages are requested.
     */
    override fun canLoadMore(hasMore: Boolean): Boolean {
        /// 不需要加载更多
        return false
    }

    override fun getSearchType(): String {
        return "live"
    }


    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 90050)
        if (result.isSupported) {
            return result.result as RecyclerView.LayoutManager
        }
        // Two vertical columns; when the proxy reports support, its result is used as the layout
        // manager instead.
        return WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 90052).isSupported) {
            return
        }
        // Paired with unregister in onDestroy rather than onDestroyView, so events can arrive
        // while no view exists.
        super.onCreate(savedInstanceState)
        //注册event
        EventBus2.register(this)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 90059).isSupported) {
            return
        }
        super.onDestroy()
        //反注册
        EventBus2.unregister(this)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 90060).isSupported) {
            return
        }
        super.onDestroyView()
    }

    /**
     * 收到type为21的事件时，滚动到事件中直播对应的条目
     */
    @Subscribe
    fun onVideoEvent(event: VideoEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 90056).isSupported) {
            return
        }
        // Every event type other than 21 is ignored.
        if (event.type != 21) {
            return
        }
        val aweme = event.data as? Aweme
        val liveAdapter = adapter as? SearchLiveAdapter
        //查找该直播在列表中的位置，找不到时为-1
        val integer = liveAdapter?.let {
            // The proxy with id 90042 may supply the index; otherwise it is the first item whose
            // liveAweme aid equals the event's aid. Items without a liveAweme never match, and a
            // missing adapter gives null.
            val aid = aweme?.aid
            val result = PatchProxy.proxy(arrayOf<Any?>(aid), it, SearchLiveAdapter.changeQuickRedirect, false, 90042)
            if (result.isSupported) {
                result.result as Int
            } else {
                it.mItems.indexOfFirst { item ->
                    val struct = item as SearchLiveStruct
                    struct.liveAweme != null && TextUtils.equals(aid, struct.liveAweme.aid)
                }
            }
        }
        //有数据
        if(integer == null || integer == -1) {
            // Stops when there is no adapter or no item matches.
            return
        }
        // Example: a matching view at y=600 px with height 400 scrolls the list by 600-200=400,
        // leaving its top 200 px below the list's top edge.
        val layoutManager = getRecyclerView()?.layoutManager
        var findViewByPosition: View? = null
        if (layoutManager != null) {
            // findViewByPosition returns null for positions that are not laid out, so an
            // off-screen match causes no scroll.
            findViewByPosition = layoutManager.findViewByPosition(integer)
        }
        //能找到view
        if(findViewByPosition != null) {
            //按该view的位置滚动列表
            getRecyclerView()?.scrollBy(0, findViewByPosition.y.toInt() - findViewByPosition.height / 2)
        }


    }


}
