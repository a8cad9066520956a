/*
 * Forwards pull-to-refresh callbacks to JavaScript through React Native's DeviceEventEmitter. It
 * emits EVENT_START_DRAGGING, EVENT_RELEASE_TO_REFRESH and EVENT_REFRESH_COMPLETE with no payload.
 * A JavaScript subscriber must use these exact strings, which are the same as
 * BulletRefreshListener's. A null reactContext silences every event.
 */
package com.ss.android.ugc.aweme.commerce.sdk.rn.footprint

import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.ThemedReactContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrFrameLayout
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrRefreshListener

class ReactRefreshListener(
        private val reactContext: ThemedReactContext?
) : PtrRefreshListener() {

    override fun onStartDragging() {
        if (PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 69270).isSupported) {
            return
        }
        reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit("EVENT_START_DRAGGING", null)
    }

    override fun onReleaseToRefresh(frame: PtrFrameLayout) {
        if (PatchProxy.proxy(arrayOf(frame), this, changeRedirect, false, 69269).isSupported) {
            return
        }
        // frame.a() runs first and runs regardless of reactContext; only the emit is skipped when
        // the context is null.
        frame.a()
        reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit("EVENT_RELEASE_TO_REFRESH", null)
    }

    override fun onRefreshComplete() {
        if (PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 69268).isSupported) {
            return
        }
        // The payload is null, so listeners receive only the event name.
        reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit("EVENT_REFRESH_COMPLETE", null)
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
