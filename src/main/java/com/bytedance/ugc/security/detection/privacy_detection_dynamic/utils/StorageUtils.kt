package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import android.content.Context
import android.os.Environment

object StorageUtils {
    /** Whether external storage is mounted and writable. */
    @JvmStatic
    fun isStorageAvailable(context: Context?): Boolean =
        Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}
