package com.ss.android.ugc.aweme.discover.model

/** The app's search history, kept in the preferences under "recent_history". */
object SearchHistoryManager : AbstractSearchHistoryManager()
