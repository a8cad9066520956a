/*
 * Records wall-clock timestamps for the stages of loading a Lynx page and reports them as monitor
 * events. Each event carries a trigger name in its category, and some also carry millisecond
 * intervals, computed from the stored timestamps, as metrics. The timestamp fields are public
 * shared state: onLoadUrl and onViewAttach set loadUrlTime and viewAttachTime themselves, but the
 * other fields must be assigned by the caller before the matching nested report object is invoked.
 * Each nested class is a Function0 that captures the monitor and builds its event only when
 * invoked, and every event passes through the reportEvent override here before reaching the base
 * monitor.
 */
package com.bytedance.ies.bullet.kit.lynx.timeline

import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.info.wrap
import com.bytedance.ies.bullet.core.monitor.BaseMonitor
import com.bytedance.ies.bullet.core.monitor.MonitorIdentifier
import com.bytedance.ies.bullet.kit.lynx.LynxKitApi
import org.json.JSONObject

class LynxTimelineMonitor(uri: Uri, providerFactory: ContextContainer, bid: String, pid: String) : BaseMonitor(uri, providerFactory, bid, pid) {
    /**
     * A zero timestamp means the stage has not been recorded, and some reports and onViewDetach
     * test for values above 0L to tell recorded stages apart. Intervals are plain differences, so
     * when the subtracted field is still zero the interval equals the raw epoch time of the other
     * field.
     */
    var startLoadTime = 0L
    var pageStartTime = 0L
    var pageFinishTime = 0L
    var viewAttachTime = 0L
    var firstDrawTime = 0L
    var loadUrlTime = 0L

    override val type: Int = 3
    private val reportEnabled: Boolean = true

    /**
     * Sends the error event with trigger receive_error; when reason is null the reason key is left
     * out entirely rather than written as null.
     */
    class ReceiveErrorReport(private val monitor: LynxTimelineMonitor, private val reason: String?) : Function0<Unit> {
        override fun invoke() {
            // The cast throws ClassCastException if getIdentifier returns something other than a
            // MonitorIdentifier; every report in this class uses the same cast.
            monitor.reportEvent("hybrid_app_monitor_lynx_error", monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "receive_error")
                reason?.also {
                    put("reason", it)
                }
            })
        }
    }

    /**
     * Same shape as ReceiveErrorReport, but it is sent under the exception event name with trigger
     * load_failed.
     */
    class LoadFailedReport(private val monitor: LynxTimelineMonitor, private val reason: String?) : Function0<Unit> {
        override fun invoke() {
            monitor.reportEvent("hybrid_app_monitor_lynx_exception", monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "load_failed")
                reason?.also {
                    put("reason", it)
                }
            })
        }
    }

    class PageUpdateReport(private val monitor: LynxTimelineMonitor) : Function0<Unit> {
        override fun invoke() {
            monitor.reportEvent("hybrid_app_monitor_lynx_timeline_event", monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "page_update_time")
            })
        }
    }

    class StartLoadReport(private val monitor: LynxTimelineMonitor) : Function0<Unit> {
        override fun invoke() {
            monitor.reportEvent("hybrid_app_monitor_lynx_timeline_event", monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "start_load_time")
            }, JSONObject().apply {
                // The caller must set both fields before invoking, since neither is guarded; for
                // example, pageStartTime 1000 and startLoadTime 1250 give a lynx_load_interval of
                // 250.
                put("lynx_load_interval", monitor.startLoadTime - monitor.pageStartTime)
            })
        }
    }

    class PageStartReport(private val monitor: LynxTimelineMonitor) : Function0<Unit> {
        override fun invoke() {
            monitor.reportEvent("hybrid_app_monitor_lynx_timeline_event", monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "page_start_time")
            })
        }
    }

    class PageFinishReport(private val monitor: LynxTimelineMonitor) : Function0<Unit> {
        override fun invoke() {
            monitor.reportEvent("hybrid_app_monitor_lynx_timeline_event", monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "page_finish_time")
            }, JSONObject().apply {
                // With loadUrlTime 900, startLoadTime 1250 and pageFinishTime 1600,
                // page_finish_interval is 350 and load_interval is 700.
                put("page_finish_interval", monitor.pageFinishTime - monitor.startLoadTime)
                put("load_interval", monitor.pageFinishTime - monitor.loadUrlTime)
            })
        }
    }

    class FirstDrawReport(private val monitor: LynxTimelineMonitor) : Function0<Unit> {
        override fun invoke() {
            monitor.reportEvent("hybrid_app_monitor_lynx_timeline_event",  monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "first_draw_time")
            }, JSONObject().apply {
                // Each interval is added only when its reference time was recorded; for example,
                // with viewAttachTime still 0, only first_draw_interval appears. firstDrawTime
                // itself is not checked.
                if (monitor.startLoadTime > 0L) {
                    put("first_draw_interval", monitor.firstDrawTime - monitor.startLoadTime)
                }
                if (monitor.viewAttachTime > 0L) {
                    put("render_interval", monitor.firstDrawTime - monitor.viewAttachTime)
                }
            })

            // A second event reuses the same firstDrawTime under the load-url event name, with
            // trigger on_load, so that sequence gets an end marker.
            monitor.reportEvent("hybrid_app_monitor_load_url_event", monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "on_load")
            }, JSONObject().apply {
                if (monitor.loadUrlTime > 0L) {
                    put("page_load_interval", monitor.firstDrawTime - monitor.loadUrlTime)
                }
            })
        }
    }

    class PerfReport(private val monitor: LynxTimelineMonitor, private val perf: JSONObject?) : Function0<Unit> {
        override fun invoke() {
            // Nothing is sent when perf is null.
            perf?.also {
                monitor.reportEvent("hybrid_app_monitor_lynx_timeline_event",  monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                    put("trigger", "page_first_load_perf_time")
                }, JSONObject().apply {
                    // A missing key is written as the integer 0, while a present key is read with
                    // getDouble, which throws JSONException if the value cannot be read as a
                    // number.
                    put("tasm_binary_decode", if (it.has("tasm_binary_decode")) it.getDouble("tasm_binary_decode") else 0)
                    put("tasm_end_decode_finish_load_template", if (it.has("tasm_end_decode_finish_load_template")) it.getDouble("tasm_end_decode_finish_load_template") else 0)
                    put("tasm_finish_load_template", if (it.has("tasm_finish_load_template")) it.getDouble("tasm_finish_load_template") else 0)
                    put("diff_root_create", if (it.has("diff_root_create")) it.getDouble("diff_root_create") else 0)
                    put("js_finish_load_core", if (it.has("js_finish_load_core")) it.getDouble("js_finish_load_core") else 0)
                    put("js_finish_load_app", if (it.has("js_finish_load_app")) it.getDouble("js_finish_load_app") else 0)
                    put("js_and_tasm_all_ready", if (it.has("js_and_tasm_all_ready")) it.getDouble("js_and_tasm_all_ready") else 0)
                    put("tti", if (it.has("tti")) it.getDouble("tti") else 0)
                    put("js_runtime_type", if (it.has("js_runtime_type")) it.getDouble("js_runtime_type") else 0)
                    put("corejs_size", if (it.has("corejs_size")) it.getDouble("corejs_size") else 0)
                    put("layout", if (it.has("layout")) it.getDouble("layout") else 0)
                })
            }
        }
    }

    override fun onViewAttach(view: View?) {
        // The timestamp is stored before the report is built, so the interval uses this attach
        // time; if onLoadUrl never ran, loadUrlTime is 0 and the interval is the raw epoch time.
        viewAttachTime = System.currentTimeMillis()
        runReport({
            reportEvent("hybrid_app_monitor_lynx_timeline_event", getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "on_view_attach")
            }, JSONObject().apply {
                put("wait_attach_interval", viewAttachTime - loadUrlTime)
            })
        })
    }

    override fun onViewDetach(view: View?) {
        runReport({
            reportEvent("hybrid_app_monitor_lynx_timeline_event", getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "on_view_detach")
                // Latest timeline stage reached before the view was detached
                put("final_trigger", when {
                    // The first nonzero field in this fixed order wins. For example, with
                    // firstDrawTime 0 but both viewAttachTime and pageFinishTime set, the result
                    // is on_view_attach even if the page finished later.
                    firstDrawTime > 0L -> {
                        "first_draw_time"
                    }
                    viewAttachTime > 0L -> {
                        "on_view_attach"
                    }
                    pageFinishTime > 0L -> {
                        "page_finish_time"
                    }
                    startLoadTime > 0L -> {
                        "start_load_time"
                    }
                    pageStartTime > 0L -> {
                        "page_start_time"
                    }
                    loadUrlTime > 0L -> {
                        "load_url"
                    }
                    else -> {
                        "none"
                    }
                })
            })
        })
    }

    /**
     * Reports trigger request_js; the integer flag is sent as its decimal string.
     */
    class RequestJsReport(private val monitor: LynxTimelineMonitor, private val dynamicValue: Int) : Function0<Unit> {
        override fun invoke() {
            monitor.reportEvent("hybrid_app_monitor_load_url_event", monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "request_js")
                put("is_dynamic", dynamicValue.toString())
            })
        }
    }

    class LoadJsReport(private val monitor: LynxTimelineMonitor, private val dynamicValue: Int, private val loadFrom: String?) : Function0<Unit> {
        override fun invoke() {
            monitor.reportEvent("hybrid_app_monitor_load_url_event", monitor.getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "load_js")
                put("is_dynamic", dynamicValue.toString())
                // A null loadFrom is reported as unknown.
                put("load_from", loadFrom ?: "unknown")
            })
        }
    }

    override fun onLoadUrl(id: String) {
        // The base handling runs first, and then the load time is stamped; later intervals
        // subtract loadUrlTime, so this must run before the attach and draw reports to give
        // meaningful values.
        super.onLoadUrl(id)
        loadUrlTime = System.currentTimeMillis()
        runReport({
            reportEvent("hybrid_app_monitor_load_url_event", getIdentifier() as MonitorIdentifier, JSONObject().apply {
                put("trigger", "load_url")
            })
        })
    }

    // Copies the category and adds the Lynx kit SDK version to it
    override fun reportEvent(eventName: String, identifier: MonitorIdentifier, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        // A fresh JSONObject is built and passed up, and the category argument itself is not
        // modified here.
        val modifiedCategory = JSONObject().apply {
            category?.also {
                wrap(it)
            }
            // The version key is added only when the LynxKitApi instance, its kitInfo and the
            // version are all non-null; put replaces any value already stored under that key.
            providerFactory.getInstance(LynxKitApi::class.java)?.kitInfo?.kitSDKVersion?.also {
                put("engin_sdk_version", it)
            }
        }
        super.reportEvent(eventName, identifier, modifiedCategory, metric, extra)
    }

    companion object
}
