/*
 * Publishes the hot search word list and keeps a copy of it as JSON under hot_search_words in
 * HotSearchRepository. HotSearchWordsObserver receives the fetched list. A non-empty list is
 * cached and shown, while an empty list or an error shows the cached copy instead. When neither
 * yields words, hotSearch gets an unsuccessful response with an empty list, so this path never
 * publishes null data.
 */
package com.ss.android.ugc.aweme.discover.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.arch.Event
import com.ss.android.ugc.aweme.arch.widgets.base.NextLiveData
import com.ss.android.ugc.aweme.discover.api.response.ApiResponse
import com.ss.android.ugc.aweme.discover.model.HotSearchItem
import com.ss.android.ugc.aweme.discover.presenter.HotSearchRepository
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

public class HotSearchViewModel : ViewModel() {
    public companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    @JvmField
    val events = MutableLiveData<Event<String, Any>>()
    @JvmField
    val hotSearch = NextLiveData<ApiResponse<List<HotSearchItem>>>()
    private val gson = Gson()
    /**
     * Returns null for a missing or empty cache and for JSON that Gson cannot parse, so callers
     * treat all three alike.
     */
    public fun getCachedWords(): List<HotSearchItem>? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 90418)
        if (proxy.isSupported) {
            return proxy.result as List<HotSearchItem>?
        }
        val repository: HotSearchRepository = HotSearchRepository.instance
        val repositoryProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), repository, HotSearchRepository.patchRedirect, false, 88607)
        // Either proxy supplies the raw string, or it is read from the repository with an empty
        // default.
        val json: String? = if (repositoryProxy.isSupported) {
            repositoryProxy.result as String?
        } else {
            repository.repo().getString("hot_search_words", "")
        }
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return try {
            // The TypeToken keeps the element type, so Gson builds HotSearchItem objects rather
            // than generic maps.
            this.gson.fromJson<List<HotSearchItem>>(json, object : TypeToken<List<HotSearchItem>>() {}.type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * An empty list returns early and keeps the previous cache, which the observer then falls back
     * to.
     */
    public fun cacheWords(list: List<HotSearchItem>) {
        if (!PatchProxy.proxy(arrayOf(list), this, patchRedirect, false, 90421).isSupported) {
            val repository: HotSearchRepository = HotSearchRepository.instance
            val gson: Gson = this.gson
            if (list.isEmpty()) {
                return
            }
            // store at most the first 30 words
            var words: List<HotSearchItem> = list
            if (list.size > 30) {
                // Example: 45 items store items 0 to 29; the subList view is serialised straight
                // away.
                words = list.subList(0, 30)
            }
            val json: String = gson.toJson(words)
            if (!PatchProxy.proxy(arrayOf(json), repository, HotSearchRepository.patchRedirect, false, 88605).isSupported) {
                repository.repo().storeString("hot_search_words", json)
            }
        }
    }

    /**
     * Bound to one view model, whose hotSearch it writes and whose cache it reads and fills.
     */
    public class HotSearchWordsObserver constructor(private val model: HotSearchViewModel) : SingleObserver<List<HotSearchItem>> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        public open override fun onError(e: Throwable) {
            if (!PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 90415).isSupported) {
                // Errors never reach observers as errors: they get the cached words marked
                // successful, or an empty unsuccessful response.
                val cachedWords: List<HotSearchItem>? = this.model.getCachedWords()
                val nextLiveData: NextLiveData<ApiResponse<List<HotSearchItem>>> = this.model.hotSearch
                val responseApiResponse: ApiResponse<List<HotSearchItem>>
                if (cachedWords == null || cachedWords.isEmpty()) {
                    responseApiResponse = ApiResponse(false, emptyList<HotSearchItem>())
                } else {
                    responseApiResponse = ApiResponse(true, cachedWords)
                }
                nextLiveData.setValue(responseApiResponse)
            }
        }

        public open override fun onSubscribe(d: Disposable) {
            PatchProxy.proxy(arrayOf(d), this, patchRedirect, false, 90417)
        }

        public open override fun onSuccess(list: List<HotSearchItem>) {
            if (!PatchProxy.proxy(arrayOf(list), this, patchRedirect, false, 90416).isSupported) {
                // Example: an empty fetched list with three cached words publishes those three as
                // successful and leaves the cache unchanged.
                var cachedWords: List<HotSearchItem>? = list
                if (list.isEmpty()) {
                    cachedWords = this.model.getCachedWords()
                } else {
                    this.model.cacheWords(list)
                }
                val nextLiveData: NextLiveData<ApiResponse<List<HotSearchItem>>> = this.model.hotSearch
                val responseApiResponse: ApiResponse<List<HotSearchItem>>
                // Same check as onError, so both callbacks publish the same two shapes.
                if (cachedWords == null || cachedWords.isEmpty()) {
                    responseApiResponse = ApiResponse(false, emptyList<HotSearchItem>())
                } else {
                    responseApiResponse = ApiResponse(true, cachedWords)
                }
                nextLiveData.setValue(responseApiResponse)
            }
        }
    }
}
