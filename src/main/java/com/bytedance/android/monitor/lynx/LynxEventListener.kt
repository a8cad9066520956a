/*
 * These are the callbacks a monitor implements to follow one Lynx view through its lifecycle. Each
 * callback passes the LynxView along, so the receiver can look up that view's own records.
 */
package com.bytedance.android.monitor.lynx

import com.bytedance.android.monitor.lynx.data.LynxNativeErrorData
import com.bytedance.android.monitor.lynx.data.entity.LynxPerfData
import com.lynx.tasm.LynxView

/**
 * A Lynx page's lifecycle as the Lynx container tells it.
 */
interface LynxEventListener {
    fun onNativeError(lynxNativeErrorData: LynxNativeErrorData, lynxView: LynxView)

    fun onPageStart(url: String?, lynxView: LynxView)

    fun onPageFinish(lynxView: LynxView)

    fun onPageUpdate(lynxView: LynxView)

    fun onPageDestroy(lynxView: LynxView)

    fun onPerfData(lynxPerfData: LynxPerfData, lynxView: LynxView)

    fun onFirstScreen(lynxView: LynxView)
}
