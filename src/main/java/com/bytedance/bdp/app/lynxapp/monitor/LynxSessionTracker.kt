/*
 * Launch-stage reports for one session, implemented by LynxSessionMonitor. reportOpenStart sets
 * the start time that the later stages measure against. getLaunchDuration stays 0 there until
 * reportLaunchEnd sets it.
 */
package com.bytedance.bdp.app.lynxapp.monitor

import com.bytedance.bdp.bdpbase.core.BdpStartUpParam

interface LynxSessionTracker {
    fun getLaunchDuration(): Long
    fun reportOpenStart(startUpParam: BdpStartUpParam)
    fun reportFallback(reason: String)

    /**
     * 埋点 mp_load_result:
     * result_type 结果类型
     * lynx_load_pkg_type 包类型
     * duration 耗时
     */
    fun reportLoadResult(resultType: String, loadPackageType: String? = "")
    fun reportLaunchEnd()
    fun reportLoadStart()
    fun reportEnter()
    fun reportPageLoadStart()
}
