/*
 * Persists a single search-history list as a JSON string in the preference repository, under the
 * key returned by getKey. Each mutating method reads the whole list through the searchHistory
 * getter and edits that list in memory. It then hands the list back to setSearchHistory, which
 * writes it and posts a SearchHistoryChangeEvent. Every method except getKey and the empty
 * overrides first asks PatchProxy whether it handles the call, and if so returns early or returns
 * the proxy's result.
 */
package com.ss.android.ugc.aweme.discover.model

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.preferences.PreferenceRepository
import com.ss.android.ugc.aweme.base.preferences.RepositoryFactory
import com.ss.android.ugc.aweme.discover.event.SearchHistoryChangeEvent
import com.ss.android.ugc.aweme.search.SearchExperimentUtils
import com.ss.android.ugc.aweme.utils.EventBus2

abstract class AbstractSearchHistoryManager : ISearchHistoryManager {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs on construction: if the first (newest) stored entry has a type of 16 or higher, the
     * whole list is wiped; an empty list is left alone.
     */
    init {
        val searchHistory = searchHistory
        if (!searchHistory.isEmpty() && searchHistory[0].type >= 16) {
            clearSearchHistory()
        }
    }

    /**
     * Single write path: overwrites the full list under getKey rather than merging, so callers
     * must pass the complete list they want kept.
     */
    private fun setSearchHistory(searchHistory: List<SearchHistory>) {
        if (PatchProxy.proxy(arrayOf(searchHistory), this, changeQuickRedirect, false, 88053).isSupported) {
            return
        }
        val repository = RepositoryFactory.getPreferenceRepository()
        val key = getKey()
        if (!PatchProxy.proxy(arrayOf(key, searchHistory), repository, PreferenceRepository.changeQuickRedirect, false, 56578).isSupported) {
            // Serialized with fastjson and stored via apply(), which commits the preference write
            // asynchronously.
            repository.getEditor().putString(key, JSONArray.toJSONString(searchHistory)).apply()
        }
        // Posted even when the repository's own PatchProxy call took over the write.
        EventBus2.post(SearchHistoryChangeEvent())
    }

    override fun clearSearchHistory() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88050).isSupported) {
            return
        }
        setSearchHistory(ArrayList())
    }

    override val searchHistory: MutableList<SearchHistory>
        get() {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88055)
            if (proxy.isSupported) {
                return proxy.result as MutableList<SearchHistory>
            }
            // Returns whatever list the repository parses from the JSON under getKey; the mutating
            // methods below edit this list directly.
            return RepositoryFactory.getPreferenceRepository().getList(getKey(), SearchHistory::class.java)
        }

    override fun clearSearchHistory(searchType: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(searchType)), this, changeQuickRedirect, false, 88052).isSupported) {
            return
        }
        // Removes every entry of the given type, not just the first, then writes the remainder
        // back.
        val searchHistory = searchHistory
        val searchHistoryIterator = searchHistory.iterator()
        while (searchHistoryIterator.hasNext()) {
            if (searchHistoryIterator.next().type == searchType) {
                searchHistoryIterator.remove()
            }
        }
        setSearchHistory(searchHistory)
    }

    /**
     * Subclasses may override this to keep a separate list; the init block already reads through
     * it.
     */
    override fun getKey(): String {
        return "recent_history"
    }

    override fun getSearchHistoryByType(searchType: Int): List<SearchHistory> {
        val proxy = PatchProxy.proxy(arrayOf(Integer.valueOf(searchType)), this, changeQuickRedirect, false, 88051)
        if (proxy.isSupported) {
            return proxy.result as List<SearchHistory>
        }
        val arrayList = ArrayList<SearchHistory>()
        val searchHistory = searchHistory
        for (history in searchHistory) {
            if (history.type == searchType) {
                arrayList.add(history)
            }
            // For type 0 without search style five the result stops at 10 entries. For example,
            // with 15 matching entries only the first 10 (newest first) are returned, while other
            // types return every match.
            if (searchType == 0 && !SearchExperimentUtils.isSearchStyleFive() && arrayList.size == 10) {
                break
            }
        }
        return arrayList
    }

    override fun recordSearchHistory(history: SearchHistory) {
        if (PatchProxy.proxy(arrayOf(history), this, changeQuickRedirect, false, 88049).isSupported) {
            return
        }
        val searchHistory = searchHistory
        // Maps a type to how many entries of it are kept so far.
        val map = HashMap<Int, Int>()
        // typed history is at least 1
        map.put(history.type, 1)
        val iterator = searchHistory.iterator()
        while (iterator.hasNext()) {
            val deduplicatedHistory = iterator.next()
            // remove duplicated history if found
            if (deduplicatedHistory.type == history.type && TextUtils.equals(deduplicatedHistory.keyword, history.keyword)) {
                iterator.remove()
                continue
            }
            // count entries per type: type 0 keeps up to 20, other types up to 10
            val lastIndex = map[deduplicatedHistory.type]
            if (lastIndex == null) {
                map[deduplicatedHistory.type] = 1
            } else {
                // Type 0 grows to 20 and other types to 10, counting the new entry. Example: ten
                // stored type-3 entries plus a new type-3 keyword start the count at 1, the first
                // nine stored ones raise it to 10, and the tenth is removed, leaving ten. A type-0
                // entry at 20 fails the else-if as well, so it is removed too.
                if (deduplicatedHistory.type == 0 && lastIndex < 20) {
                    map[deduplicatedHistory.type] = lastIndex + 1
                } else if (lastIndex < 10) {
                    map[deduplicatedHistory.type] = lastIndex + 1
                } else {
                    // beyond limited remove
                    iterator.remove()
                }
            }
        }

        // Newest entry goes to index 0, which is the order getSearchHistoryByType reads in.
        searchHistory.add(0, history)
        setSearchHistory(searchHistory)
    }

    override fun deleteSearchHistory(history: SearchHistory) {
        if (PatchProxy.proxy(arrayOf(history), this, changeQuickRedirect, false, 88054).isSupported) {
            return
        }
        val searchHistory = searchHistory
        val historyIterator = searchHistory.iterator()
        while (historyIterator.hasNext()) {
            val iteratorHistory = historyIterator.next()
            if (iteratorHistory.type == history.type && TextUtils.equals(iteratorHistory.keyword, history.keyword)) {
                historyIterator.remove()
                // Only the first entry matching both type and keyword is removed; the loop relies
                // on recordSearchHistory keeping no duplicates.
                break
            }
        }

        // The list is written and the event posted even when no entry matched.
        setSearchHistory(searchHistory)
    }

    /**
     * Both overrides are no-ops here, since every change is already written in setSearchHistory.
     */
    override fun saveSearchHistory() {
    }

    override fun clearForAccountChange() {
    }

}
