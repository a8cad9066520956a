package com.ss.android.ugc.aweme.discover.mob.helpers

import com.meituan.robust.ChangeQuickRedirect

/** The events of the car brand and car model cards (token types vehicle_brand, vehicle_series). */
class CarAladdinMobHelper : BaseAladdinMobHelper() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
