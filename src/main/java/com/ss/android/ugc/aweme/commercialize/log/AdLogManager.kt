package com.ss.android.ugc.aweme.commercialize.log

import com.ss.android.ugc.aweme.commercialize.egg.config.EggConfig

/** The ad modules' shared settings that the app hands them (the egg module's config). */
object AdLogManager {
    @JvmField
    var eggConfig: Any? = EggConfig()
}
