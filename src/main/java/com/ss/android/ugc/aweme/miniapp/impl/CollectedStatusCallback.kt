/*
 * Background task body that sends the collected status for one mini app id and returns the
 * resulting CollectedAppStatus.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import com.ss.android.ugc.aweme.miniapp.appgroup.CollectedAppStatus
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.CallInBackgroundCallback
import com.ss.android.ugc.aweme.miniapp_api.listener.bolts.TaskModel
import com.tt.appbrandimpl.MicroAppApi

class CollectedStatusCallback(private val appId: String, private val status: Int) :
    CallInBackgroundCallback {
    /**
     * The task argument is ignored, and only the id and status given at construction are used.
     */
    override fun onResult(task: TaskModel?): CollectedAppStatus {
        return MicroAppApi.updateCollectedMicroAppStatus(appId, status)
    }
}
