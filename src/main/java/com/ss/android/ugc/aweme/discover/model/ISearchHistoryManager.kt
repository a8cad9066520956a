/*
 * Declares the search history operations, and SearchHistoryManager.inst picks the implementation
 * by where the search was entered.
 */
package com.ss.android.ugc.aweme.discover.model

/** The local search history. */
interface ISearchHistoryManager {
    val searchHistory: MutableList<SearchHistory>
    /**
     * The base of the preferences key, to which PersonalSearchHistoryManager appends _<uid>.
     */
    fun getKey(): String
    fun clearSearchHistory()
    fun clearSearchHistory(searchType: Int)
    fun getSearchHistoryByType(searchType: Int): List<SearchHistory>
    fun recordSearchHistory(history: SearchHistory)
    fun deleteSearchHistory(history: SearchHistory)
    fun saveSearchHistory()
    fun clearForAccountChange()
}
