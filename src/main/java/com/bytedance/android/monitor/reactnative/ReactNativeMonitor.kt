/*
 * Collects page-load timings for one React Native root view and hands them, along with exposure
 * samples taken on detach, to a shared background executor for reporting.
 * ReactRootViewAttachListener calls bindReactInstance once the root view joins an instance. That
 * installs listeners on the catalyst instance, which write timestamps into the shared timings
 * object, and the page-finish callback reports it. onDynamicUpdate, markVisible and markDetach
 * stamp further times into the same object from the caller's side. ReactRootViewDetachListener
 * runs an exposure check when the view leaves the window, reports the resulting sample, then
 * unhooks itself.
 */
package com.bytedance.android.monitor.reactnative

import android.view.View
import com.bytedance.android.monitor.common.CommonData
import com.bytedance.android.monitor.executor.MonitorExecutor
import com.bytedance.android.monitor.reactnative.attach.ViewAttachMonitor
import com.bytedance.android.monitor.reactnative.config.ReactConfig
import com.bytedance.android.monitor.reactnative.perf.ReactMetricsData
import com.bytedance.android.monitor.reactnative.perf.ReactPerfSample
import com.bytedance.android.monitor.reactnative.perf.ReactTimingListener
import com.bytedance.android.monitor.reactnative.perf.ReactTimings
import com.bytedance.thread.pool.MonitorThreadPool
import com.bytedance.ugc.coverage.ExposureChecker
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.CatalystInstanceImpl
import com.facebook.react.bridge.PageFinishedListener
import com.facebook.react.bridge.TimingEventListener
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ReactNativeMonitor {
    /**
     * This is the single timing record that every listener and mark method writes into and that
     * the page-finish callback reports.
     */
    val timings = ReactTimings()
    /**
     * Only lastEvent is touched in this class, and only by onDynamicUpdate.
     */
    val timingListener: ReactTimingListener = ReactTimingListener()
    /**
     * This must be set before reportData runs, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: ReactConfig
    private val commonData = CommonData("reactnative")
    /**
     * This must be set before a ReactRootViewDetachListener fires, since the detach handler reads
     * it unconditionally.
     */
    lateinit var rootViewReference: WeakReference<ReactRootView>

    fun onDynamicUpdate() {
        timings.dynamicUpdateTime = System.currentTimeMillis()
        timingListener.lastEvent = "dynamic_update"
    }

    fun bindReactInstance(rootView: ReactRootView, reactInstanceManager: ReactInstanceManager) {
        // Listeners are installed only when a current context exists and its catalyst instance is
        // a CatalystInstanceImpl; otherwise the call does nothing.
        reactInstanceManager.currentReactContext?.catalystInstance?.let { catalyst ->
            (catalyst as? CatalystInstanceImpl)?.apply {
                setTimingEventsListener(object : TimingEventListener {
                    override fun onTimingEvent(eventName: String, timeStamp: Long) {
                        // Non-positive timestamps and event names outside these five are ignored,
                        // so an earlier good value is never overwritten by zero.
                        if (timeStamp > 0) {
                            when (eventName) {
                                "PageStartTime" -> timings.pageStartTime = timeStamp
                                "StartLoadTime" -> timings.startLoadTime = timeStamp
                                "FirstDrawTime" -> timings.firstDrawTime = timeStamp
                                "FirstScreenTime" -> timings.firstScreenTime = timeStamp
                                "PageFinishTime" -> timings.pageFinishTime = timeStamp
                            }
                        }
                    }
                })
                setPageFinishListener(object : PageFinishedListener {
                    override fun upLoad(eventJson: JSONObject?) {
                        // optLong yields 0 for a missing key, so absent fields keep the values the
                        // timing listener already stored; for example {"FirstDrawTime":1200}
                        // changes only firstDrawTime.
                        eventJson?.let {
                            val pageStartTime = eventJson.optLong("PageStartTime")
                            if (pageStartTime > 0) {
                                timings.pageStartTime = pageStartTime
                            }
                            val startLoadTime = eventJson.optLong("StartLoadTime")
                            if (startLoadTime > 0) {
                                timings.startLoadTime = startLoadTime
                            }
                            val firstDrawTime = eventJson.optLong("FirstDrawTime")
                            if (firstDrawTime > 0) {
                                timings.firstDrawTime = firstDrawTime
                            }
                            val firstScreenTime = eventJson.optLong("FirstScreenTime")
                            if (firstScreenTime > 0) {
                                timings.firstScreenTime = firstScreenTime
                            }
                            val pageFinishTime = eventJson.optLong("PageFinishTime")
                            if (pageFinishTime > 0) {
                                timings.pageFinishTime = pageFinishTime
                            }
                        }
                        // This runs even when eventJson is null, reporting whatever the timing
                        // events have filled in so far.
                        reportData(timings)
                    }
                })
            }
        }
    }

    fun markVisible(visible: Boolean) {
        // A false value leaves the previous visibleTime in place.
        if (visible) {
            timings.visibleTime = System.currentTimeMillis()
        }
    }

    fun markDetach() {
        timings.detachTime = System.currentTimeMillis()
    }

    /**
     * Wraps the metrics in a MonitorTask tagged with the common data, the data's event type and
     * config.bizTag, then hands it to the shared executor off the caller's thread.
     */
    private fun reportData(
        data: ReactMetricsData,
        throwable: java.lang.Exception? = null
    ) {
        // Without a monitor in the config, nothing is queued and the data is not reported.
        val monitor = config.monitor ?: return
        val task: () -> Unit = MonitorExecutor.MonitorTask(
            commonData,
            data,
            data.eventType(),
            config.bizTag,
            monitor
        )
        // The shared pool is created on first use; tasks it cannot take are dropped.
        synchronized(MonitorExecutor::class.java) {
            if (MonitorExecutor.executor == null) {
                MonitorExecutor.executor = MonitorThreadPool(
                    MonitorExecutor.corePoolSize,
                    MonitorExecutor.maximumPoolSize,
                    MonitorExecutor.keepAliveTime,
                    TimeUnit.SECONDS,
                    LinkedBlockingQueue<Runnable>(),
                    ThreadPoolExecutor.DiscardPolicy()
                )
            }
        }
        // The lock guards only the pool's creation; the task itself is queued outside it.
        MonitorExecutor.executor!!.execute(task)
    }

    /**
     * Binds the monitor to its root view's React instance once that view reports attachment to
     * one.
     */
    class ReactRootViewAttachListener(
        private val monitor: ReactNativeMonitor,
        private val rootView: ReactRootView
    ) : ReactRootView.ReactRootViewEventListener {
        override fun onAttachedToReactInstance(rootView: ReactRootView) {
            // Uses the root view given to the constructor rather than the callback argument, and
            // skips binding when that view has no instance manager.
            this.rootView.reactInstanceManager?.let { reactInstanceManager ->
                monitor.bindReactInstance(this.rootView, reactInstanceManager)
            }
        }
    }

    /**
     * Takes one exposure sample when a root view leaves the window, then unregisters itself from
     * the monitor's root view.
     */
    class ReactRootViewDetachListener(private val monitor: ReactNativeMonitor) :
        View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View?) {
            // do nothing
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Other view types skip the sampling but still reach the cleanup below.
            if (v is ReactRootView) {
                // Marks the start of the span measured into elapsedTime; for example, a detach at
                // 1000 ms and a finish at 1250 ms gives 250.
                val startTime = System.currentTimeMillis()
                val callback = object : ViewAttachMonitor.ViewAttachCallback {
                    // One sample is made per detach; if onRatio never arrives, ratio keeps
                    // whatever value ReactPerfSample starts with.
                    var sample = ReactPerfSample()

                    override fun onRatio(view: View, type: String, ratio: Float) {
                        if (view !is ReactRootView) {
                            return
                        }
                        sample.ratio = ratio
                    }

                    override fun onFinish(view: View, type: String, collectTime: Long, calculateTime: Long) {
                        if (view !is ReactRootView) {
                            return
                        }
                        sample.collectTime = collectTime
                        sample.calculateTime = calculateTime
                        sample.elapsedTime = System.currentTimeMillis() - startTime
                        // Reporting happens only here, so a check that never finishes sends
                        // nothing.
                        monitor.reportData(sample)
                    }
                }
                // The success listener and the fail callback are both built around the same
                // callback object, so they share one sample.
                ExposureChecker.check(
                    v,
                    "",
                    listener = ViewAttachMonitor.ViewAttachSuccessCallback<View>(callback),
                    callback = ViewAttachMonitor.ViewAttachFailCallback(v, callback)
                )
            }

            // Removes this listener from the referenced root view so later detaches don't sample
            // again; clearing the reference afterwards makes any further get() return null.
            monitor.rootViewReference.get()?.removeOnAttachStateChangeListener(this)
            monitor.rootViewReference.clear()
        }
    }
}
