/*
 * Receives the paths chosen in ImageChooseUploadActivity and must call onUICallBack to close that
 * screen.
 */
package com.ss.android.ugc.aweme.fe.method.upload

import com.bytedance.common.utility.collection.WeakHandler.IHandler

interface ImageChooseUploadHandler : IHandler {
    fun showLoading()

    fun hideLoading()

    fun handleSelectedPaths(pendingPaths: List<String?>?, onUICallBack: () -> Unit)
}
