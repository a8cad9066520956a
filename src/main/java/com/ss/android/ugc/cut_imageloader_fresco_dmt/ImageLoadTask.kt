/*
 * Wraps one Fresco fetch for one URI. The init block starts the request, and LoadSubscriber pushes
 * the finished image into the weakly held ImageView on the main thread. The task keeps the latest
 * CloseableReference in `result` so the bitmap stays valid while shown. release closes that
 * reference, clears the view reference and closes the data source; the owning loader calls it when
 * replacing or dropping the task.
 */
package com.ss.android.ugc.cut_imageloader_fresco_dmt

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.lang.ref.WeakReference

class ImageLoadTask(val uri: Uri, imageView: ImageView?) {
    /**
     * Weak so a pending load doesn't keep a destroyed view alive; callbacks re-read it and skip
     * the update when it has been cleared.
     */
    val imageView = WeakReference(imageView)
    private val handler = Handler(Looper.getMainLooper())

    internal val subscriber = LoadSubscriber()

    /**
     * Assigned in the init block at the end of the class, after the properties above are
     * initialized.
     */
    internal val dataSource: DataSource<com.facebook.common.references.CloseableReference<CloseableImage>>

    /**
     * Holds the reference whose bitmap is on screen; closing it while displayed could free the
     * bitmap under the view.
     */
    var result: com.facebook.common.references.CloseableReference<CloseableImage>? = null

    fun release() {
        result?.let { CloseableReference.closeSafely(it) }
        result = null
        this.imageView.clear()
        dataSource.close()
    }

    fun runOnMainThread(runnable: () -> Unit) {
        // Runs inline on the main thread, otherwise posts to it, so work from Fresco's worker
        // threads never touches views directly.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable()
        } else {
            handler.post(MainThreadRunnable(runnable))
        }
    }

    inner class LoadSubscriber : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
        override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            super.onFailure(dataSource)
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            StringBuilder("onFailureImpl : ").append(dataSource?.failureCause)
        }

        override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            dataSource?: return
            // Only the final result is used; intermediate results such as progressive scans are
            // ignored.
            if (!dataSource.isFinished) {
                return
            }
            // dataSource.result hands back a reference this code owns, so every branch below
            // either closes it or stores it in `result`.
            val imgReference = dataSource.result
            val imageView = imageView.get()
            if (null != imgReference) {
                if (null != imageView) {
                    try {
                        val image = imgReference.get()
                        if (image is com.facebook.imagepipeline.image.CloseableBitmap) {
                            runOnMainThread{
                                // release or a later result may close the reference before the
                                // posted block runs, so the check avoids drawing a freed bitmap.
                                if (!image.isClosed) {
                                    this@ImageLoadTask.imageView.get()?.setImageBitmap(image.underlyingBitmap)
                                }
                            }
                        } else {
                            // Not a bitmap (an animated image): decode the source's own bytes
                            val resolverBytes = imageView.context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
                            val bitmap =
                                BitmapFactory.decodeByteArray(resolverBytes, 0, resolverBytes.size)
                            bitmap?.let{
                                runOnMainThread{
                                    this@ImageLoadTask.imageView.get()?.setImageBitmap(it)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CloseableReference.closeSafely(imgReference)
                    } finally {
                        //持有本次结果，释放上一次的结果
                        result?.let { CloseableReference.closeSafely(it) }
                        result = imgReference
                    }
                } else {
                    // With the view already collected nothing will display the image, so the
                    // reference is closed at once.
                    CloseableReference.closeSafely(imgReference)
                }
            }
        }

        override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {}
    }

    init {
        val request = ImageRequestBuilder.newBuilderWithSource(uri)
            .setRotationOptions(RotationOptions.autoRotate()).build()
        dataSource =
            if (Fresco.getImagePipeline().isInBitmapMemoryCache(request)) {
                Fresco.getImagePipeline()
                    .fetchImageFromBitmapCache(request, this)
            } else {
                Fresco.getImagePipeline().fetchDecodedImage(request, this)
            }
    }
}
