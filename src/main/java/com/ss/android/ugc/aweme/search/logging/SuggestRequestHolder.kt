/*
 * Passes the result of a suggested-words request to a callback through a bolts Continuation.
 * SuggestWordsContinuation.then hands over only the words of the first response entry. It skips
 * the callback when the task is unfinished, the response or its data is null, or the data is
 * empty.
 */
package com.ss.android.ugc.aweme.search.logging

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.suggest.SuggestWordResponse
import com.ss.android.ugc.aweme.search.callback.SuggestWordsCallback

object SuggestRequestHolder {
    class SuggestWordsContinuation(private val suggestWordsCallback: SuggestWordsCallback?) :
        Continuation<SuggestWordResponse, Any?> {

        override fun then(task: Task<SuggestWordResponse>): Any? {
            val proxyResult = PatchProxy.proxy(
                arrayOf(task),
                this,
                patchRedirect,
                false,
                164487
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Unit
            }
            if (task.isCompleted) {
                val response = task.result
                // Returns null here but Unit on the other paths, so a continuation chained on this
                // one can tell a missing response apart.
                if (response == null || response.data == null) {
                    return null
                }
                if (!response.data.isEmpty()) {
                    suggestWordsCallback?.onSuggestWordsLoaded(response.data.get(0).words)
                }
                return Unit
            }
            return Unit
        }

        /**
         * One patchRedirect shared by every continuation instance, separate from the holder's own
         * field.
         */
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
