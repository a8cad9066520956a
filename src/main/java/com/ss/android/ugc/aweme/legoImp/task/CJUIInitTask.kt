/*
 * Defines a boot-finish startup task that plugs this app's toast, loading and monitoring hooks
 * into the TTCJPay SDK singleton. Most methods first ask PatchProxy about the shared
 * changeQuickRedirect field. When the result is supported, its value or an early return replaces
 * the method body. Otherwise the task takes its trigger, key and process from LegoTaskDefaults and
 * LegoTaskKeys, and reports non-serial execution. On run it installs three adapters, with
 * monitoring going through one shared forwarder instance.
 */
package com.ss.android.ugc.aweme.legoImp.task

import android.content.Context
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayMonitor
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils
import com.bytedance.framwork.core.monitor.MonitorUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.lego.LegoProcess
import com.ss.android.ugc.aweme.lego.LegoTask
import com.ss.android.ugc.aweme.lego.LegoTaskDefaults
import com.ss.android.ugc.aweme.lego.LegoTaskKeys
import com.ss.android.ugc.aweme.lego.LegoTaskType
import com.ss.android.ugc.aweme.lego.LegoTriggerType
import com.ss.android.ugc.aweme.legoImp.task.adapter.LoadingAdapter
import com.ss.android.ugc.aweme.legoImp.task.adapter.ToastAdapter
import org.json.JSONObject

class CJUIInitTask : LegoTask {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun triggerType(): LegoTriggerType {
        var patchRedirect = changeQuickRedirect
        // The cast assumes a supported redirect returns a LegoTriggerType; any other type throws
        // ClassCastException.
        val result = PatchProxy.proxy(emptyArray<Any?>(),this,patchRedirect,false,129636)
        return if (result.isSupported) {
            result.result as LegoTriggerType
        } else LegoTaskDefaults.defaultTriggerType(this)
    }

    override fun type(): LegoTaskType {
        // Returned directly without a PatchProxy check, so no redirect can change this task's
        // type.
        return LegoTaskType.BOOT_FINISH
    }

    override fun key(): String {
        var patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(emptyArray<Any?>(),this,patchRedirect,false,129632)
        return if (result.isSupported) {
            result.result as String
        } else LegoTaskKeys.defaultKey(this)
    }

    override fun process(): LegoProcess {
        return LegoTaskDefaults.defaultProcess(this)
    }

    override fun serialExecute(): Boolean {
        var patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(emptyArray<Any?>(),this,patchRedirect,false,129635)
        return if (result.isSupported) {
            result.result as Boolean
        } else false
    }

    /**
     * Without a supported redirect, the fixed constant below is returned unchanged.
     */
    override fun targetProcess(): Int {
        var patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(emptyArray<Any?>(),this,patchRedirect,false,129634)
        return if (result.isSupported) {
            result.result as Int
        } else 1048567
    }

    /**
     * Calling run again creates new toast and loading adapters but passes the same monitor
     * instance.
     */
    override fun run(context: Context?) {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(context),this,patchRedirect,false,129633).isSupported) {
            return
        }
        TTCJPayUtils.getInstance().setToastAdapter(ToastAdapter())
        TTCJPayUtils.getInstance().setLoadingAdapter(LoadingAdapter())
        TTCJPayUtils.getInstance().setMonitor(MonitorEventForwarder.instance)
    }

    /**
     * Singleton TTCJPayMonitor that passes each SDK monitor event, with its service name and three
     * JSON parts, unchanged to MonitorUtils.monitorEvent.
     */
    class MonitorEventForwarder
    private constructor() : TTCJPayMonitor {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            @JvmField
            val instance = MonitorEventForwarder()
        }

        override fun monitorEvent(serviceName: String?, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {

            var patchRedirect = changeQuickRedirect
            if (PatchProxy.proxy(arrayOf<Any?>(serviceName,category,metric,extra),this,patchRedirect,false,129631).isSupported) {
                return
            }
            MonitorUtils.monitorEvent(serviceName, category, metric, extra)
        }

    }
}
