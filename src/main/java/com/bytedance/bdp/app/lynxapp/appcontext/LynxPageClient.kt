/*
 * Receives Lynx view lifecycle callbacks. Each override calls the base implementation first, then
 * forwards the milestone to the context's session monitor and logs it. When a received error has a
 * non-null message, it also goes to LynxErrorReporter on a work IO thread. Page updates and update
 * perf metrics are only logged.
 */
package com.bytedance.bdp.app.lynxapp.appcontext

import com.bytedance.bdp.app.lynxapp.report.LynxErrorReporter
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.lynx.tasm.LynxPerfMetric
import com.lynx.tasm.LynxViewClient

class LynxPageClient(val context: LynxAppContext) : LynxViewClient() {
    /**
     * Read once at construction. LynxAppContext.sessionMonitor is a val, so this is the same
     * monitor the rest of the app reports to.
     */
    private val sessionMonitor = context.sessionMonitor

    override fun onFirstLoadPerfReady(metrics: LynxPerfMetric?) {
        super.onFirstLoadPerfReady(metrics)
        // Null metrics reach the monitor as null, and the monitor then sends no performance event.
        sessionMonitor.reportRenderPerformance(metrics?.toJSONObject())
        BdpLogger.i(TAG, "onFirstLoadPerfReady: metric=${metrics}")
    }

    override fun onFirstScreen() {
        super.onFirstScreen()
        // From this one call the monitor sends mp_load_first_draw and then a success page-load
        // result.
        sessionMonitor.reportFirstDraw()
        BdpLogger.i(TAG, "onFirstScreen is called")
    }

    override fun onLoadFailed(msg: String?) {
        super.onLoadFailed(msg)
        sessionMonitor.reportLoadFail(msg)
        BdpLogger.e(TAG, "onLoadFailed: msg=$msg")
    }

    override fun onLoadSuccess() {
        super.onLoadSuccess()
        sessionMonitor.reportTemplateRenderResult()
        BdpLogger.i(TAG, "onLoadSuccess is called")
    }

    override fun onPageStart(url: String?) {
        super.onPageStart(url)
        // Sets the monitor's template render start time. Runtime ready, render result, first draw
        // and failed page loads all measure their intervals from it.
        sessionMonitor.reportTemplateRenderStart(url)
        BdpLogger.i(TAG, "onPageStart is called: url=$url")
    }

    override fun onPageUpdate() {
        super.onPageUpdate()
        BdpLogger.i(TAG, "onPageUpdate is called")
    }

    override fun onReceivedError(msg: String?) {
        super.onReceivedError(msg)
        msg?.let {
            BdpThreadUtil.runOnWorkIO(LynxErrorReporter(context, it))
        }
        sessionMonitor.reportReceiveError(msg)
        BdpLogger.e(TAG, "onReceivedError: msg=$msg")
    }

    override fun onRuntimeReady() {
        super.onRuntimeReady()
        sessionMonitor.reportRuntimeReady()
        BdpLogger.i(TAG, "onRuntimeReady is called")
    }

    override fun onUpdatePerfReady(metrics: LynxPerfMetric?) {
        super.onUpdatePerfReady(metrics)
        metrics?.toJSONObject()
        BdpLogger.i(TAG, "onUpdatePerfReady: metric=$metrics")
    }

    companion object {
        private val TAG = "BDLynxViewClient"
    }
}
