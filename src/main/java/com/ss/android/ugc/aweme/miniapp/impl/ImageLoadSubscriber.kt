/*
 * Turns the result of a bitmap data source into a success or failure call on MpImageLoadCallback.
 * Each outcome is posted through outer as a SuccessRunnable or FailureRunnable, which reads
 * callback back from this subscriber.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.ss.android.ugc.aweme.miniapp_api.listener.MpImageLoadCallback

class ImageLoadSubscriber(
    val outer: MiniAppDependImpl,
    val callback: MpImageLoadCallback
) : BaseBitmapDataSubscriber() {
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        outer.post(FailureRunnable(this))
    }

    /**
     * The bitmap itself is never handed on, so the callback learns only that the load succeeded.
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        outer.post(SuccessRunnable(this))
    }
}
