/*
 * Warms up classes and, behind an experiment flag, the Lynx environment, as a task that runs after
 * boot finishes. Each patchable hook first asks the Robust patch proxy, and a supported result
 * replaces the built-in answer; otherwise the task defers to the Lego defaults for its key and
 * trigger type.
 */
package com.ss.android.ugc.aweme.requesttask.idle

import android.content.Context

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.lynx.tasm.ClassWarmer
import com.lynx.tasm.LynxEnv
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.discover.alading.ScrollToOpenLayout
import com.ss.android.ugc.aweme.experiment.BulletPreloadExperiment
import com.ss.android.ugc.aweme.lego.LegoTask
import com.ss.android.ugc.aweme.lego.LegoTaskDefaults
import com.ss.android.ugc.aweme.lego.LegoTaskKeys
import com.ss.android.ugc.aweme.lego.LegoProcess
import com.ss.android.ugc.aweme.lego.LegoTriggerType
import com.ss.android.ugc.aweme.lego.LegoTaskType

class BulletPreloadTask : LegoTask {
    override fun key(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163399)
        if (result.isSupported) {
            return result.result as String
        }
        return LegoTaskKeys.defaultKey(this)
    }

    override fun process(): LegoProcess {
        return LegoTaskDefaults.defaultProcess(this)
    }

    override fun run(context: Context?) {
        // A patch that handles run replaces the whole warm-up.
        if (PatchProxy.proxy(arrayOf(context), this, `changeQuickRedirect`, false, 163400).isSupported) {
            return;
        }
        System.currentTimeMillis()
        ClassWarmer.warmClass()
        // Lynx is initialized only when the experiment returns true for bullet_service_preload.
        if (ABTestManager.getInstance().getBooleanValue(BulletPreloadExperiment::class.java, true, "bullet_service_preload", 31744, false)) {
            LynxEnv.inst().lazyInitIfNeeded()
        }
        // Creating the views once loads their classes ahead of first use.
        try {
            // A null context skips view creation, but the earlier warm-up steps have already run;
            // any Throwable from these constructors is dropped, so run still returns normally.
            if (context != null) {
                ScrollToOpenLayout(context)
                DmtTextView(context)
            }
        } catch (ignored: Throwable) {

        }
    }

    override fun serialExecute(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163402)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return false;
    }

    override fun targetProcess(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163401)
        if (result.isSupported) {
            return result.result as Int
        }
        return 1048567;
    }

    override fun triggerType(): LegoTriggerType {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, `changeQuickRedirect`, false, 163403)
        if (result.isSupported) {
            return result.result as LegoTriggerType
        }
        return LegoTaskDefaults.defaultTriggerType(this)
    }

    /**
     * Unlike the other hooks, type and process are not routed through the patch proxy, so a patch
     * cannot change them.
     */
    override fun type(): LegoTaskType {
        return LegoTaskType.BOOT_FINISH;
    }

    companion object {
        @JvmField
        var `changeQuickRedirect`: ChangeQuickRedirect? = null
    }
}
