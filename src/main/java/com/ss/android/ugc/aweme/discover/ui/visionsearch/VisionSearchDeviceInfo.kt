/*
 * Supplies the vision search module, through VisionSearchDeviceProvider, with the device id from
 * DeviceRegisterManager and the adaptation mode from AdaptationManager's singleton.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.deviceregister.DeviceRegisterManager
import com.ss.android.ugc.aweme.adaptation.AdaptationManager
import com.ss.android.ugc.aweme.visionsearch.api.VisionSearchDeviceProvider

class VisionSearchDeviceInfo : VisionSearchDeviceProvider {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getDeviceId(): String {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 90295)
        // When the patch proxy reports isSupported, its result is returned in place of the
        // registered device id. The cast throws if that result is not a String.
        return if (patch.isSupported) {
            patch.result as String
        } else DeviceRegisterManager.getDeviceId()
    }

    override fun getAdaptationMode(): Int {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 90294)
        // A supported patch result replaces the adaptation mode and must be an Int, or the cast
        // throws.
        return if (patch.isSupported) {
            patch.result as Int
        } else AdaptationManager.getInstance().adaptationMode
    }

}
