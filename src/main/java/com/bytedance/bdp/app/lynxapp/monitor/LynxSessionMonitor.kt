/*
 * Turns one launch of a Lynx app into a sequence of analytics events. Each report method builds a
 * JSON payload, and sendEvent logs it, adds common params and flushes it as a BdpAppEvent tied to
 * the AppRuntime. Several report methods also store a timestamp that later reports measure
 * against: reportOpenStart sets startTime, reportLoadStart feeds reportLoadResult, reportLaunchEnd
 * feeds reportPageLoadStart, and reportTemplateRenderStart feeds runtime ready, render result and
 * first draw. A baseline whose report has not run yet is still 0, so the order of the callers
 * decides what each duration means.
 */
package com.bytedance.bdp.app.lynxapp.monitor

import com.bytedance.bdp.app.lynxapp.appinfo.AppRuntime
import com.bytedance.bdp.appbase.base.event.BdpAppEvent
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpInfoService
import com.lynx.tasm.LynxEnv
import com.tt.miniapphost.util.TimeMeter
import org.json.JSONObject

class LynxSessionMonitor(private val lynxAppInfo: AppRuntime) : LynxSessionMonitorApi {

    // 启动开始时间
    var openStartTime: Long = 0L
        private set
    // 启动耗时
    @JvmField
    var launchDuration: Long = 0L
    // 开始时间
    var startTime: Long = 0L
        private set
    // 启动完成时间
    var launchEndTime = 0L
    /**
     * Set by reportPageLoadStart. It is the baseline for mp_lynx_template_render_start and for the
     * mp_page_load_result duration.
     */
    var pageLoadStartTime = 0L
    var loadStartTime = 0L
    var templateRenderStartTime = 0L
    var sessionId: String = ""
    /**
     * Set by reportLoadResult and repeated in the page-load result and first-draw events, so those
     * events carry the package type of the last load result reported.
     */
    var loadPackageType: String? = ""

    /**
     * The common params are rebuilt for every event. The event's own data is added after them, and
     * the event is flushed right away.
     */
    private fun sendEvent(eventName: String, eventData: JSONObject) {
        logReport(eventName, eventData)
        val appEvent = BdpAppEvent.builder(eventName, lynxAppInfo)
        appEvent.addKVJsonObject(buildCommonParams())
        appEvent.addKVJsonObject(eventData)
        appEvent.flush()
    }


    /**
     * Shared by the fail and success paths. duration runs from reportPageLoadStart, and only a
     * failure adds the interval since template render start. For example, a page load starting at
     * 1000 ms, a template render at 1200 ms and a failure at 1500 ms give duration 500 and
     * lynx_interval_page_start 300.
     */
    private fun reportPageLoadResult(resultType: String) {
        val resultJs = JSONObject()
        resultJs.put("result_type", resultType)
        resultJs.put("duration", TimeMeter.nowDiff(pageLoadStartTime))
        resultJs.put("lynx_load_pkg_type", loadPackageType)
        if (resultType == "fail") {
            // 失败的场景下
            resultJs.put("lynx_interval_page_start", TimeMeter.nowDiff(templateRenderStartTime))
        }
        sendEvent("mp_page_load_result", resultJs)
    }

    private fun buildCommonParams(): JSONObject {
        val params = JSONObject()
        params.put("miniapp_sdk_version", "0.2.0")
        // Set when the launch starts (reportOpenStart), so every event of the launch carries it.
        params.put("session_id", sessionId)
        params.put("bdlynx_jssdk_version", "0090000")

        params.put("lynx_version", LynxEnv.inst().getLynxVersion())

        return params
    }

    override fun getLaunchDuration(): Long {
        return launchDuration
    }

    /**
     * Starts the launch clock and builds sessionId by appending the current wall-clock millis to
     * the host device id. The startup param bdp_open_start_time must hold a Long; a missing value
     * or one of another type makes the cast throw before mp_launch_start is sent.
     */
    override fun reportOpenStart(startUpParam: BdpStartUpParam) {
        startTime = TimeMeter.currentMillis()
        val host = BdpManager.getInst().getService(BdpInfoService::class.java) as BdpInfoService
        sessionId = host.hostInfo.deviceId + System.currentTimeMillis()
        openStartTime = startUpParam.get("bdp_open_start_time") as Long

        val eventData = JSONObject()
        // Measured from the time carried in the startup params, not from the startTime just set.
        eventData.put("duration", TimeMeter.nowDiff(openStartTime))
        sendEvent("mp_launch_start", eventData)
    }

    override fun reportFallback(reason: String) {
        val eventData = JSONObject()
        eventData.put("reason", reason)
        sendEvent("mp_lynx_fallback", eventData)
    }

    /**
     * Keeps the package type for the later page-load result and first-draw events. duration runs
     * from reportLoadStart.
     */
    override fun reportLoadResult(resultType: String, loadPackageType: String?) {
        this.loadPackageType = loadPackageType
        val eventData = JSONObject()
        eventData.put("result_type", resultType)
        eventData.put("lynx_load_pkg_type", loadPackageType)
        eventData.put("duration", TimeMeter.nowDiff(loadStartTime))
        sendEvent("mp_load_result", eventData)
    }

    /**
     * Copies each known metric as a double, or 0 when it is absent. tti, layout and
     * first_page_layout are renamed with a lynx_ prefix. Null metrics send nothing.
     */
    override fun reportRenderPerformance(metrics: JSONObject?) {
        if (metrics != null) {
            val eventData = JSONObject()
            eventData.put("tasm_binary_decode", if (metrics.has("tasm_binary_decode")) metrics.getDouble("tasm_binary_decode") else 0)
            eventData.put("tasm_end_decode_finish_load_template", if (metrics.has("tasm_end_decode_finish_load_template")) metrics.getDouble("tasm_end_decode_finish_load_template") else 0)
            eventData.put("tasm_finish_load_template", if (metrics.has("tasm_finish_load_template")) metrics.getDouble("tasm_finish_load_template") else 0)
            eventData.put("diff_root_create", if (metrics.has("diff_root_create")) metrics.getDouble("diff_root_create") else 0)
            eventData.put("js_finish_load_core", if (metrics.has("js_finish_load_core")) metrics.getDouble("js_finish_load_core") else 0)
            eventData.put("js_finish_load_app", if (metrics.has("js_finish_load_app")) metrics.getDouble("js_finish_load_app") else 0)
            eventData.put("js_and_tasm_all_ready", if (metrics.has("js_and_tasm_all_ready")) metrics.getDouble("js_and_tasm_all_ready") else 0)
            eventData.put("lynx_tti", if (metrics.has("tti")) metrics.getDouble("tti") else 0)
            eventData.put("js_runtime_type", if (metrics.has("js_runtime_type")) metrics.getDouble("js_runtime_type") else 0)
            // JS 代码大小
            eventData.put("corejs_size", if (metrics.has("corejs_size")) metrics.getDouble("corejs_size") else 0)
            eventData.put("lynx_layout", if (metrics.has("layout")) metrics.getDouble("layout") else 0)
            eventData.put("lynx_first_page_layout", if (metrics.has("first_page_layout")) metrics.getDouble("first_page_layout") else 0)
            sendEvent("mp_lynx_render_performance", eventData)
        }
    }

    /**
     * Fixes launchDuration, the time elapsed since reportOpenStart, which getLaunchDuration
     * returns. It also fixes launchEndTime, the baseline for reportPageLoadStart.
     */
    override fun reportLaunchEnd() {
        launchEndTime = TimeMeter.currentMillis()
        launchDuration = TimeMeter.nowDiff(startTime)

        val eventData = JSONObject()
        eventData.put("duration", launchDuration)
        sendEvent("mp_launch", eventData)
    }

    override fun reportTemplateRenderStart(url: String?) {
        templateRenderStartTime = TimeMeter.currentMillis()
        val eventData = JSONObject()
        eventData.put("duration", TimeMeter.nowDiff(pageLoadStartTime))
        sendEvent("mp_lynx_template_render_start", eventData)
    }

    override fun reportLoadStart() {
        loadStartTime = TimeMeter.currentMillis()
        val eventData = JSONObject()
        eventData.put("duration", TimeMeter.nowDiff(startTime))
        sendEvent("mp_load_start", eventData)
    }

    override fun reportLoadFail(msg: String?) {
        reportPageLoadResult("fail")
    }

    /**
     * Makes onActivityResume send mp_enter at most once per monitor. Calling reportEnter directly
     * bypasses this guard.
     */
    private var entered = false

    /** The first time the page's activity comes to the front, the user has entered the app (mp_enter). */
    override fun onActivityResume() {
        if (!entered) {
            entered = true
            reportEnter()
        }
    }

    override fun reportEnter() {
        val eventData = JSONObject()
        eventData.put("duration", TimeMeter.nowDiff(startTime))
        sendEvent("mp_enter", eventData)
    }

    /**
     * Sends the fixed error code -1 together with the raw message, which may be null.
     */
    override fun reportReceiveError(msg: String?) {
        val eventData = JSONObject()
        // 当前 lynxView 状态错误码
        eventData.put("error_code", -1)
        // 当前 lynxView 状态错误信息
        eventData.put("error_msg", msg)
        sendEvent("mp_lynx_receive_error", eventData)
    }

    /**
     * duration runs from reportLaunchEnd. The time stored here then anchors the template render
     * start and the page-load result.
     */
    override fun reportPageLoadStart() {
        pageLoadStartTime = TimeMeter.currentMillis()
        val eventData = JSONObject()
        eventData.put("duration", TimeMeter.nowDiff(launchEndTime))
        sendEvent("mp_page_load_start", eventData)
    }

    override fun reportRuntimeReady() {
        val eventData = JSONObject()
        // 相对模板渲染开始的耗时
        eventData.put("lynx_interval_page_start", TimeMeter.nowDiff(templateRenderStartTime))
        sendEvent("mp_lynx_runtime_ready", eventData)
    }

    override fun reportTemplateRenderResult() {
        val eventData = JSONObject()
        // 相对模板渲染开始的耗时
        eventData.put("lynx_interval_page_start", TimeMeter.nowDiff(templateRenderStartTime))
        sendEvent("mp_lynx_template_render_result", eventData)
    }

    /**
     * duration is added only when openStartTime is positive, that is, after reportOpenStart read a
     * positive start time. This call then also sends the success page-load result, so one first
     * draw produces two events.
     */
    override fun reportFirstDraw() {
        val eventData = JSONObject()
        eventData.put("lynx_interval_page_start", TimeMeter.nowDiff(templateRenderStartTime))
        eventData.put("lynx_load_pkg_type", loadPackageType)
        if (openStartTime > 0) {
            eventData.put("duration", TimeMeter.nowDiff(openStartTime))
        }
        sendEvent("mp_load_first_draw", eventData)
        reportPageLoadResult("success")
    }


    companion object {
        const val TAG = "LynxApp_LynxSessionMonitor"

        /**
         * A null eventData logs only the event name.
         */
        fun logReport(eventName: String, eventData: JSONObject?) {
            var msg = "report: eventName=$eventName"
            if (eventData != null) {
                msg += ", eventData=${eventData.toString()}"
            }
            BdpLogger.i(TAG, msg)
        }

    }
}
