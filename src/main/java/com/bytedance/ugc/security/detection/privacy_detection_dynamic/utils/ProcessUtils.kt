package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object ProcessUtils {
    /** Whether this process is the app's main one, whose name is the package name. */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = if (android.os.Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName()
        } else {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        return name == null || name == context.packageName
    }
}
