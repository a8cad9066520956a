package com.bytedance.bdp.appbase

import com.bytedance.bdp.appbase.base.SandboxAppContext

/** The base of every mini-app runtime's context. */
abstract class BaseAppContext : SandboxAppContext
