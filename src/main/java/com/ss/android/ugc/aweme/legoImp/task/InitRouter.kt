package com.ss.android.ugc.aweme.legoImp.task

/** Loads the router (SmartRouter resolves each route through the manifest, so it keeps no table). */
class InitRouter : ClassPreloadTask(
    "com.bytedance.router.SmartRouter",
    "com.bytedance.router.SmartRoute"
)
