package com.bytedance.bdp.appbase.base

import android.app.Activity

/** One running mini-app as its services see it: its screen, its services by protocol class, its end. */
interface SandboxAppContext {
    fun getCurrentActivity(): Activity?

    fun <T : ContextService<out SandboxAppContext>> getService(interfaceClass: Class<T>): T

    fun destroy()
}
