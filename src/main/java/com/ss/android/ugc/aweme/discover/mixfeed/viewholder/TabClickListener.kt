package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.bytedance.ies.dmt.ui.widget.tablayout.DmtTabLayout
import com.ss.android.ugc.aweme.discover.model.SearchMusicAladdin

/** A tap on a tab of the music card: the card reports the list that it shows. */
class TabClickListener(private val holder: SearchMusicAladdinViewHolder, private val musicList: List<SearchMusicAladdin.MusicList>?) :
    DmtTabLayout.OnTabClickListener {
    override fun onTabClick(tab: DmtTabLayout.f) {
        musicList?.getOrNull(tab.e)?.let { holder.getMobHelper().onMusicListSelected(it) }
    }
}
