package com.ss.android.ugc.aweme.miniapp.anchor

import androidx.lifecycle.MutableLiveData
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct

/**
 * Hands the loaded anchors of a request to the live data (on the UI thread); a failed load hands
 * on an empty list, so the observer still hears the request's answer.
 */
class AnchorResultContinuation(
    private val anchorList: MutableLiveData<List<AnchorStruct>>,
    private val requestId: String
) : Continuation<List<AnchorStruct>, Unit> {
    override fun then(task: Task<List<AnchorStruct>>) {
        anchorList.value = if (task.isFaulted || task.isCancelled) emptyList() else task.result
    }
}
