/*
 * Loads a URI into an ImageView through Fresco, keeping one ImageLoadTask per view in `tasks`,
 * keyed by a weak reference to the view. Each load first initializes Fresco if needed, clears the
 * view, and releases tasks for the same view or for views already collected. It then registers a
 * new task and subscribes it on the caller thread.
 */
package com.ss.android.ugc.cut_imageloader_fresco_dmt

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.ss.android.ugc.cut_ui.loader.BaseImageLoader

class FrescoImageLoader(context: Context) : BaseImageLoader() {
    /**
     * Neither config is assigned here, so Fresco.initialize receives null for both.
     */
    private var pipelineConfig: ImagePipelineConfig? = null
    private var draweeConfig: DraweeConfig? = null

    /**
     * Shared with DmtToolsFrescoImageService, which releases and clears every entry on destroy.
     */
    internal val tasks = mutableMapOf<WeakImageViewKey<ImageView>, ImageLoadTask>()

    override fun load(context: Context, uri: Uri, imageView: ImageView, reqWidth: Int, reqHeight: Int): Boolean {
        if (!Fresco.hasBeenInitialized()) {//有没有手动初始化过
            Fresco.initialize(context, pipelineConfig, draweeConfig)
        }

        imageView.setImageBitmap(null)
        //release同一ImageView或ImageView已被回收的任务
        val iterator = tasks.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // A null referent means the view was garbage-collected, so its task can never display
            // and is freed too.
            if (next.key.reference.get() == imageView || next.key.reference.get() == null) {
                next.value.release()
                iterator.remove()
            }
        }
        //开始
        val task = ImageLoadTask(uri, imageView)
        tasks[WeakImageViewKey(imageView)] = task
        // CallerThreadExecutor runs callbacks on whatever thread completes the data source, which
        // is why ImageLoadTask hops to the main thread for view updates.
        task.dataSource.subscribe(
            task.subscriber,
            CallerThreadExecutor.getInstance()
        )
        return true
    }
}
