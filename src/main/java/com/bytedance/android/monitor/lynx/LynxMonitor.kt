/*
 * Turns page lifecycle events from a LynxView into monitoring data held by MonitorHub.instance.
 * onPageStart has to run first for a view, because it creates the view's navigation entry and perf
 * record. Later hooks for finish, update and first screen only stamp times on a record that
 * already exists. Native error and blank-screen results are sent as tasks on the executor of the
 * view's LynxViewInfo, and only when that info and a navigation entry are both present. Perf data,
 * and error codes 100 and 103, go to MonitorHub's record.
 */
package com.bytedance.android.monitor.lynx

import android.view.View
import com.bytedance.android.monitor.lynx.callback.LynxCallbacks
import com.bytedance.android.monitor.lynx.data.BlankData
import com.bytedance.android.monitor.lynx.data.LynxNativeErrorData
import com.bytedance.android.monitor.lynx.data.entity.LynxPerfData
import com.bytedance.android.monitor.lynx.data.LynxPerfRecord
import com.bytedance.android.monitor.util.MonitorUtils
import com.bytedance.ugc.coverage.ExposureChecker
import com.lynx.tasm.LynxView
import java.util.Timer
import java.util.TimerTask

class LynxMonitor : LynxEventListener {
    /**
     * Sending and recording are independent here. An error from a view with no registered info or
     * no navigation entry is not sent, yet codes 100 and 103 still reach record with null perf
     * data.
     */
    override fun onNativeError(lynxNativeErrorData: LynxNativeErrorData, lynxView: LynxView) {
        MonitorHub.instance.apply {
            // 获取viewInfo信息
            val viewInfo = viewRegistry.getViewInfo(lynxView)
            // 发送崩溃上报
            if (viewInfo != null) {
                // 获取发送navigation信息
                val data = navigationCache[lynxView]
                if (data != null) {
                    execute(
                        viewInfo.executor,
                        MonitorHub.NativeErrorTask(this, data, lynxNativeErrorData, viewInfo)
                    )
                }
            }

            // 错误码为100或103时以空数据调用record
            when (lynxNativeErrorData.errorCode) {
                100 -> {
                    record(lynxView, null)
                }
                103 -> {
                    record(lynxView, null)
                }
            }
        }

    }

    /**
     * The entries fetched here are the ones the other hooks read: perfCache for the time stamps
     * and navigationCache for sending reports.
     */
    override fun onPageStart(url: String?, lynxView: LynxView) {
        MonitorHub.instance.apply {
            // 创建navigation信息
            val navigationData = navigationCache.getOrCreate(lynxView)
            navigationData.url = url
            navigationData.clickStart = MonitorUtils.getClickStart()
            val data = perfCache.getOrCreate(lynxView)
            // 记录startTime
            data.startTime = System.currentTimeMillis()
        }
    }

    /**
     * Stamps finishTime first. Then, only for a registered view with blankCheckEnabled, it
     * schedules one blank-screen check on a new Timer. A view with no info returns before any
     * Timer is created.
     */
    override fun onPageFinish(lynxView: LynxView) {
        // 记录finishTime
        getViewData(lynxView)?.finishTime = System.currentTimeMillis()

        MonitorHub.instance.apply {
            val viewInfo = viewRegistry.getViewInfo(lynxView) ?: return
            if (viewInfo.blankCheckEnabled) {
                val collectTimer = Timer()
                val collectTask: TimerTask = object : TimerTask() {
                    override fun run() {
                        // 启动白屏检测
                        var executeStartTime = System.currentTimeMillis()
                        val blankListener = object : LynxCallbacks.BlankListener {
                            // One BlankData per check, shared by both callbacks. onCollectTime
                            // sends this object with whatever percentage has been set on it by
                            // then.
                            var blankData = BlankData()
                            override fun onEffectivePercentage(
                                view: View,
                                type: String,
                                percentage: Float
                            ) {
                                // Views other than a LynxView are ignored, because the sending
                                // path casts the view to LynxView.
                                if (!isLynxView(view)) return
                                blankData.apply {
                                    effectivePercentage = percentage
                                }
                            }

                            override fun onCollectTime(
                                view: View,
                                type: String,
                                collectTime: Long,
                                calculateTime: Long
                            ) {
                                if (!isLynxView(view)) return
                                blankData.apply {
                                    costTime = System.currentTimeMillis() - executeStartTime
                                    this.collectTime = collectTime
                                    this.calculateTime = calculateTime
                                }
                                // isLynxView gives the compiler no smart cast, so this explicit
                                // cast lets view be used as a LynxView below. It cannot fail after
                                // the check above.
                                view as LynxView
                                // Looks up the view passed to the callback rather than the
                                // captured lynxView. It sends nothing if that view's info or
                                // navigation entry is missing by now.
                                MonitorHub.instance.apply {
                                    // 获取viewInfo信息
                                    val viewInfo = viewRegistry.getViewInfo(view) ?: return
                                    // 获取发送navigation信息
                                    val data = navigationCache.get(view) ?: return
                                    execute(
                                        viewInfo.executor,
                                        MonitorHub.BlankTask(this, blankData, data, viewInfo)
                                    )
                                }
                            }
                        }
                        // Both adapters feed the same listener. RatioCallbackAdapter supplies the
                        // exposed ratio, and TimingCallback supplies the timings that trigger
                        // sending.
                        ExposureChecker.check(
                            lynxView, "", null, null,
                            LynxCallbacks.RatioCallbackAdapter(blankListener),
                            LynxCallbacks.TimingCallback(lynxView, blankListener)
                        )
                        // 单次任务执行后释放Timer线程
                        collectTimer.cancel()
                    }
                }
                // 2s之后启动白屏检测
                collectTimer.schedule(collectTask, 2000)
            }
        }
    }

    override fun onPageUpdate(lynxView: LynxView) {
        getViewData(lynxView)?.updateTime = System.currentTimeMillis()
    }

    override fun onPageDestroy(lynxView: LynxView) {
    }

    /**
     * Passed straight to MonitorHub with no registry or navigation check, unlike error and blank
     * reports.
     */
    override fun onPerfData(lynxPerfData: LynxPerfData, lynxView: LynxView) {
        MonitorHub.instance.record(lynxView, lynxPerfData)
    }

    override fun onFirstScreen(lynxView: LynxView) {
        getViewData(lynxView)?.firstScreenTime = System.currentTimeMillis()
    }


    /**
     * Returns null when onPageStart never ran for the view, which turns the finish, update and
     * first-screen stamps into no-ops.
     */
    private fun getViewData(lynxView: LynxView): LynxPerfRecord? {
        return MonitorHub.instance.perfCache[lynxView]
    }

    companion object {
        /**
         * Lets Java callers write LynxMonitor.isLynxView without the Companion qualifier.
         */
        @JvmStatic
        fun isLynxView(view: View?): Boolean {
            return view is LynxView
        }
    }
}
