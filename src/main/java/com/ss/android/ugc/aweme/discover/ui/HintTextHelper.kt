package com.ss.android.ugc.aweme.discover.ui

import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.R

/** The placeholder of the search box on each result tab; null for tabs that have none of their own. */
object HintTextHelper {
    @JvmStatic
    fun getHintString(fragment: Fragment, tabId: Int): String? {
        val context = fragment.context ?: return null
        if (tabId < 0 || tabId >= SearchTabList.getTabCount()) return null
        return when (SearchTabList.getTab(tabId)) {
            "user" -> context.getString(R.string.search_hint_user)
            "music" -> context.getString(R.string.search_hint_music)
            "hashtag" -> context.getString(R.string.search_hint_hashtag)
            else -> null
        }
    }
}
