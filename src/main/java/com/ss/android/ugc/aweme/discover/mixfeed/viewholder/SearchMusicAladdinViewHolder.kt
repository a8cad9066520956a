/*
 * Binds one exact-match music result card. bind records analytics context in an activity-scoped
 * MusicAladdinMobHelper and reports a show, stores the search params in the activity's DataCenter,
 * fills the title, gives the pager a page adapter over the music lists, and then wires the tab
 * layout to that pager. The helper and the DataCenter entry are shared through ViewModelProviders
 * with the per-song list holders, which read them later, so bind must run before those holders
 * need them. Each method first asks PatchProxy whether to handle the call and skips its own body
 * when the call is reported as supported.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.bytedance.ies.dmt.ui.widget.tablayout.DmtTabLayout
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.component.LetterSpacingTextView
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.mob.helpers.MusicAladdinMobHelper
import com.ss.android.ugc.aweme.discover.widget.SearchSwipableViewPager
import com.ss.android.ugc.aweme.search.model.SearchParams

/**
 * 精准匹配的音乐结果ViewHolder
 */
class SearchMusicAladdinViewHolder(itemView: View) : AbsSearchViewHolder(itemView) {

    /**
     * Shared by every PatchProxy.proxy check in this class.
     */
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Resolved on first use from the activity's ViewModelProviders, so within one activity this
     * holder and SearchMusicListViewHolder see the same MusicAladdinMobHelper instance.
     */
    private val mobHelperLazy = lazy {
        ViewModelProviders.of(activity).get(MusicAladdinMobHelper::class.java)
    }

    /**
     * Configures the tab strip over the music-list pager and picks the starting tab; a null music
     * or music list leaves selectedIndex at 0 and sends no list-selected event.
     */
    private fun bindMusicTabs(data: SearchMixFeedItem) {
        if (!PatchProxy.proxy(arrayOf<Any?>(data), this, patchRedirect, false, 87524).isSupported) {
            val music = data.music
            val musicList = music?.musicList
            // bind tabs
            val tabs = itemView.findViewById<DmtTabLayout>(R.id.search_music_tab)
            tabs.setCustomTabViewResId(R.layout.search_music_tab_custom)
            tabs.setTabMode(0)
            tabs.setAutoFillWhenScrollable(false)
            tabs.a(
                    ContextCompat.getColor(itemView.context, R.color.tab_text_color_selected),
                    ContextCompat.getColor(itemView.context, R.color.tab_text_color_normal)
            )
            // 去掉indicator
            tabs.setSelectedTabIndicatorHeight(0)
            tabs.a(UnitUtils.dp2px(-4.0), 0, 0, 0)
            // The first child is treated as the tab strip, and dividers with 16dp divider padding
            // are set only when it is a LinearLayout.
            val tabStrip = tabs.getChildAt(0)
            if (tabStrip is LinearLayout) {
                // 设置tab的分隔线
                tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                tabStrip.dividerDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.search_tab_divider)
                tabStrip.dividerPadding = UnitUtils.dp2px(16.0)
            }
            // The pager is looked up by id again; it is the same view bind gave the adapter, so
            // its pages exist before the tabs are set up.
            tabs.setupWithViewPager(itemView.findViewById(R.id.cvp_music_list))

            // bind listener
            tabs.setOnTabClickListener(TabClickListener(this, musicList))
            // When b receives a non-null tab, the pager's current item is set to that tab's e; c
            // and d are left empty.
            tabs.a(object : DmtTabLayout.c {
                override fun b(tab: DmtTabLayout.f?) {
                    if (tab != null) {
                        itemView.findViewById<SearchSwipableViewPager>(R.id.cvp_music_list)
                                .currentItem = tab.e
                    }
                }

                override fun c(tab: DmtTabLayout.f?) {
                }

                override fun d(tab: DmtTabLayout.f?) {
                }
            })
            // the last list flagged as selected wins
            var selectedIndex = 0
            // With flags [true, null, true], index 0 and then index 2 match, so selectedIndex ends
            // at 2; with no flag set, or a null list, it stays 0.
            musicList?.forEachIndexed { index, it ->
                if (it.isSelected == true) {
                    selectedIndex = index
                }
            }
            tabs.b(selectedIndex)?.a()
            // getOrNull guards an empty list, where index 0 does not exist, so no list-selected
            // event is sent in that case.
            musicList?.let { it.getOrNull(selectedIndex) }
                    ?.let { getMobHelper().onMusicListSelected(it) }
        }
    }

    /**
     * Copies the item's logPb and docId and the given position into the shared helper before
     * reportShow, so the show event carries them; enterFrom is fixed to general_search.
     */
    private fun prepareMobHelper(data: SearchMixFeedItem, params: SearchParams, position: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(data, params, position), this, patchRedirect, false, 87522).isSupported) {
            getMobHelper().logPb = data.logPb
            getMobHelper().position = position
            getMobHelper().enterFrom = "general_search"
            getMobHelper().docId = data.music?.docId
            getMobHelper().reportShow()
        }
    }

    fun bind(data: SearchMixFeedItem, params: SearchParams, position: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(data, params, position), this, patchRedirect, false, 87521).isSupported) {
            prepareMobHelper(data, params, position)

            val music = data.music
            // Publishes params under this key for SearchMusicListViewHolder, which reads it lazily
            // once and keeps the first value it sees.
            ViewModelProviders.of(activity).get(DataCenter::class.java)
                    .put("search_music_list_search_result_params", params)
            // A null title leaves the text view as it was.
            music?.title?.let {
                itemView.findViewById<LetterSpacingTextView>(R.id.dtv_title).text = it
            }
            // The adapter is replaced only when a music list exists;
            // SearchMusicListFragmentPageAdapter also receives the activity's fragment manager.
            music?.musicList?.let {
                itemView.findViewById<SearchSwipableViewPager>(R.id.cvp_music_list)
                        .adapter = SearchMusicListFragmentPageAdapter(it, activity.supportFragmentManager)
            }
            // Tabs are bound last, after the pager has its adapter.
            bindMusicTabs(data)
        }
    }

    /**
     * Returns PatchProxy's result when the call is reported as supported, otherwise the lazily
     * created shared helper.
     */
    fun getMobHelper(): MusicAladdinMobHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 87523)
        if (result.isSupported) {
            return result.result as MusicAladdinMobHelper
        }

        return mobHelperLazy.value
    }
}
