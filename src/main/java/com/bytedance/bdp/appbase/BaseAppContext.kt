package com.bytedance.bdp.appbase

import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.core.AppInfo

/** The base of every mini-app runtime's context: the running app's info. */
abstract class BaseAppContext : SandboxAppContext {
    abstract fun getAppInfo(): AppInfo
}
