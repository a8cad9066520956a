package com.ss.android.ugc.aweme.discover.mob

import com.ss.android.ugc.aweme.discover.ui.SearchTabList

object SugMobUtils {
    /** The name of the result tab at this index, "general" when there is none. */
    @JvmStatic
    fun getTabName(tabIndex: Int): String {
        return if (tabIndex in 0 until SearchTabList.getTabCount()) SearchTabList.getTab(tabIndex) else "general"
    }

    /** The page that a search from this tab lands on (pd), named as the tab. */
    @JvmStatic
    fun getPd(tabIndex: Int): String = getTabName(tabIndex)
}
