/*
 * Holds the guessed search words and the input box words as live data, and fills guessWords when a
 * suggest-word task finishes. SuggestTaskContinuation handles that task. On success it reports the
 * request to the search tracker, puts the first input box word in front of the first word group,
 * then publishes and saves that group as JSON under key_guess_words. A null result or a fault
 * falls back to the saved group. Most steps first ask PatchProxy, and a supported proxy result
 * replaces the step it guards.
 */
package com.ss.android.ugc.aweme.discover.viewmodel

import androidx.lifecycle.ViewModel
import bolts.Continuation
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.arch.widgets.base.NextLiveData
import com.ss.android.ugc.aweme.base.preferences.PreferenceRepository
import com.ss.android.ugc.aweme.base.preferences.RepositoryFactory
import com.ss.android.ugc.aweme.discover.api.response.ApiResponse
import com.ss.android.ugc.aweme.discover.model.suggest.SuggestWordResponse
import com.ss.android.ugc.aweme.discover.model.suggest.TypeWords
import com.ss.android.ugc.aweme.discover.model.suggest.Word
import com.ss.android.ugc.aweme.discover.tracker.SearchEventRecord
import com.ss.android.ugc.aweme.discover.tracker.SearchEventTracker
import com.ss.android.ugc.aweme.monitor.Analytics
import com.ss.android.ugc.aweme.search.SearchWordsHelper

class GuessWordsViewModel : ViewModel() {
    public companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    @JvmField
    val guessWords = NextLiveData<ApiResponse<TypeWords>>()
    @JvmField
    val inputWords = NextLiveData<ApiResponse<TypeWords>>()
    @JvmField
    val repository: PreferenceRepository = RepositoryFactory.getRepository()

    /**
     * Continuation that turns a finished suggest-word task into a value of guessWords; it returns
     * Unit, so a chained continuation gets no data from it.
     */
    class SuggestTaskContinuation<TTaskResult, TContinuationResult> constructor(private val model: GuessWordsViewModel) : Continuation<SuggestWordResponse, Any> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        public override fun then(task: Task<SuggestWordResponse>): Any {
            // When the proxy reports support the whole body is skipped and Unit is still returned.
            if (!PatchProxy.proxy(arrayOf(task), this, patchRedirect, false, 90395).isSupported) {
                // A completed task that is not faulted takes this path even when its result is
                // null; if neither condition holds, nothing is published.
                if (task.isCompleted && !task.isFaulted) {
                    val response: SuggestWordResponse? = task.result
                    // The tracker is finished even when the response is null, so the request is
                    // recorded either way; the fault path creates its tracker with 1 instead of 0.
                    val builder: SearchEventTracker = SearchEventTracker.factory.create(0)
                    if (response != null) {
                        builder.setRequestId(response.requestId).setRequestInfo(response)
                    }
                    builder.finish()
                    if (response != null) {
                        val typeWords: List<TypeWords>? = response.data
                        // first word of the input box, if any
                        var word: Word? = null
                        // A supported proxy supplies the word directly; otherwise an empty word
                        // list is treated like a missing one, so get(0) never runs on an empty
                        // list.
                        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this.model, GuessWordsViewModel.patchRedirect, false, 90397)
                        if (proxy.isSupported) {
                            word = proxy.result as Word?
                        } else {
                            val responseApiResponse: ApiResponse<TypeWords>? = this.model.inputWords.value
                            val typeWord: TypeWords? = responseApiResponse?.data
                            var list: List<Word>? = typeWord?.words
                            if (list != null && list.isEmpty()) {
                                list = null
                            }
                            word = list?.get(0)
                        }
                        if (word != null) {
                            // put the input box word in front of the first group of guessed words
                            if (!PatchProxy.proxy(arrayOf(typeWords, word), SearchWordsHelper.instance, SearchWordsHelper.patchRedirect, false, 164079).isSupported) {
                                if (typeWords != null) {
                                    val firstTypeWords: TypeWords? = typeWords.firstOrNull()
                                    firstTypeWords?.words?.add(0, word)
                                }
                            }
                        }
                        // Example: data [A, B] publishes A with the input word at its front, and B
                        // is neither published nor saved; null data publishes a response holding
                        // null.
                        this.model.guessWords.setValue(ApiResponse(if (typeWords != null) typeWords.firstOrNull() else null))
                        val preferenceRepository: PreferenceRepository = this.model.repository
                        var typeWord: TypeWords? = null
                        if (typeWords != null) {
                            typeWord = typeWords.firstOrNull()
                        }
                        if (!PatchProxy.proxy(arrayOf("key_guess_words", typeWord), preferenceRepository, PreferenceRepository.patchRedirect, false, 56580).isSupported) {
                            preferenceRepository.editor().putString("key_guess_words", JSONObject.toJSONString(typeWord)).apply()
                        }
                    } else {
                        // A null response republishes the saved group rather than an error, and
                        // leaves guessWords untouched if nothing was saved.
                        val typeWord: TypeWords? = this.model.repository.getObject("key_guess_words", TypeWords::class.java)
                        if (typeWord != null) {
                            this.model.guessWords.setValue(ApiResponse(typeWord))
                        }
                    }
                    Analytics.logSuccess("intermediate")
                } else if (task.isFaulted) {
                    val nextLiveData: NextLiveData<ApiResponse<TypeWords>> = this.model.guessWords
                    val cachedTypeWord: TypeWords? = this.model.repository.getObject("key_guess_words", TypeWords::class.java)
                    // A fault still shows the saved group when one exists; only without it do
                    // observers receive the error.
                    nextLiveData.setValue(if (cachedTypeWord != null) ApiResponse(cachedTypeWord) else ApiResponse(task.error))
                    val suggestEventBuilder: SearchEventTracker = SearchEventTracker.factory.create(1)
                    val errorMessage: String? = task.error.message
                    // The message goes onto the shared SearchEventTracker.record, not onto the new
                    // tracker, and only when a record exists.
                    val suggestEventRecord: SearchEventRecord? = SearchEventTracker.record
                    if (suggestEventRecord != null) {
                        suggestEventRecord.errorMessage = errorMessage
                    }
                    // The request id is attached only if the faulted task still holds a result.
                    val response: SuggestWordResponse? = task.result
                    if (response != null) {
                        suggestEventBuilder.setRequestId(response.requestId).setRequestInfo(response)
                    }
                    // markFailed runs after finish, so the recorded request is marked as failed.
                    suggestEventBuilder.finish().markFailed()
                    Analytics.logFailure("intermediate", task.error)
                }
            }
            return Unit
        }
    }
}
