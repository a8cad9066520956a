package com.bytedance.bdp.cpapi.lynx.impl

import com.bytedance.bdp.appbase.base.SandboxAppContext

/** What the Lynx mini-app's API handlers are made with: the running app's context. */
class ApiContext(val appContext: SandboxAppContext)
