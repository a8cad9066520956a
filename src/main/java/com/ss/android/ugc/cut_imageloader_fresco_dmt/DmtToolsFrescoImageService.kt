/*
 * Bound service that lazily creates one FrescoImageLoader and returns it as its binder; on destroy
 * it releases every pending load task and empties the task map.
 */
package com.ss.android.ugc.cut_imageloader_fresco_dmt

import android.app.Service
import android.content.Intent
import android.os.IBinder

class DmtToolsFrescoImageService : Service() {
    private var loader: FrescoImageLoader? = null

    override fun onBind(intent: Intent?): IBinder? {
        // Repeated binds get the same loader.
        if (loader == null) {
            loader = FrescoImageLoader(this)
        }
        return loader
    }

    override fun onDestroy() {
        super.onDestroy()
        loader?.let {
            //遍历release所有任务
            for ((_, task) in it.tasks) {
                task.release()
            }
            it.tasks.clear()
        }
    }
}
