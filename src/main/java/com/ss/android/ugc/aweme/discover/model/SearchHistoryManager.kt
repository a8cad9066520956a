package com.ss.android.ugc.aweme.discover.model

/** The app's search history, kept in the preferences under "recent_history". */
object SearchHistoryManager : AbstractSearchHistoryManager() {
    /** The history of searches entered from there: a profile page keeps its own. */
    @JvmStatic
    fun inst(enterFrom: String?): ISearchHistoryManager =
        if (enterFrom == "personal_homepage" || enterFrom == "others_homepage") PersonalSearchHistoryManager else this
}
