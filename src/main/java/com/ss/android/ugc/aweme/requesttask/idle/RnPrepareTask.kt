/*
 * Prepares the cross-platform and React Native stack after boot when the rn_context_prepare
 * experiment is on. run initializes the cross-platform layer on the calling thread, then posts a
 * bolts Task to the UI thread executor that checks isGeckoClientReady and only then invokes the
 * prepared React context. The readiness check runs once; if no gecko client exists at that moment,
 * nothing in this task retries. As in the other hooks, a supported Robust patch result replaces
 * each default answer.
 */
package com.ss.android.ugc.aweme.requesttask.idle

import android.content.Context

import bolts.Task

import com.bytedance.ies.abmock.ABTestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformInitializer
import com.ss.android.ugc.aweme.experiment.RnContextPrepareExperiment
import com.ss.android.ugc.aweme.framework.ReactInstance
import com.ss.android.ugc.aweme.lego.LegoTask
import com.ss.android.ugc.aweme.lego.LegoTaskDefaults
import com.ss.android.ugc.aweme.lego.LegoTaskKeys
import com.ss.android.ugc.aweme.lego.LegoProcess
import com.ss.android.ugc.aweme.lego.LegoTriggerType
import com.ss.android.ugc.aweme.lego.LegoTaskType
import com.ss.android.ugc.aweme.utils.GeckoUtils
import com.ss.android.ugc.aweme.web.GeckoClientHolder
import com.ss.android.ugc.aweme.web.WebOfflineConfig

import java.util.concurrent.Callable

class RnPrepareTask : LegoTask {
    override fun key(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163490)
        if (result.isSupported) {
            return result.result as String
        }
        return LegoTaskKeys.defaultKey(this)
    }

    override fun process(): LegoProcess {
        return LegoTaskDefaults.defaultProcess(this)
    }

    override fun run(context: Context?) {
        if (PatchProxy.proxy(arrayOf(context), this, `changeQuickRedirect`, false, 163491).isSupported) {
            return;
        }
        // The flag is read each time run is called; when it is false, neither the initialization
        // nor the UI-thread step happens.
        if (ABTestManager.getInstance().getBooleanValue(RnContextPrepareExperiment::class.java, true, "rn_context_prepare", 31744, true)) {
            System.currentTimeMillis()
            // This call returns before the UI-thread work is queued.
            CrossPlatformInitializer.getInstance().init()
            // Prepares the React context on the UI thread once a gecko client is available.
            Task.call(Callable {
                // Inside the lambda, this refers to the task, so the patch check uses the task
                // instance with its own id.
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163489).isSupported) {
                    System.currentTimeMillis()
                    if (isGeckoClientReady()) {
                        ReactInstance.invokePreparedReactContext()
                    }
                }
                // Returning Unit gives the Callable a concrete result type for Task.call.
                Unit
            }, Task.UI_THREAD_EXECUTOR)
        }
    }

    override fun serialExecute(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163493)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return false;
    }

    override fun targetProcess(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163492)
        if (result.isSupported) {
            return result.result as Int
        }
        return 1048567;
    }

    override fun triggerType(): LegoTriggerType {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163494)
        if (result.isSupported) {
            return result.result as LegoTriggerType
        }
        return LegoTaskDefaults.defaultTriggerType(this)
    }

    override fun type(): LegoTaskType {
        return LegoTaskType.BOOT_FINISH;
    }

    fun isGeckoClientReady(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163495)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A ready GeckoUtils short-circuits the holder lookup.
        if (GeckoUtils.isReady()) {
            return true
        }
        // Otherwise readiness needs both a holder instance and a client for the current offline
        // gecko config; a null holder or a null client yields false.
        return (GeckoClientHolder.getInstance(false) as GeckoClientHolder?)?.takeIf { it.getClient(WebOfflineConfig.getInstance().getGeckoConfig()) != null } != null
    }

    companion object {
        @JvmField
        var `changeQuickRedirect`: ChangeQuickRedirect? = null
    }
}
