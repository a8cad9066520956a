/*
 * Handles a tap on the close button: it logs an "egg_ad_disappear" event carrying how the ad went
 * away and how long it was shown, then finishes the activity.
 */
package com.ss.android.ugc.aweme.commercialize.egg.impl.view2

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices

class CloseButtonListener internal constructor(private val activity: EasterEggActivityV3) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        // When PatchProxy reports the call as supported, the logging and finishing below are
        // skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 72456).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        @Suppress("UNCHECKED_CAST")
        val params = activity.buildEventParams() as MutableMap<String, String>
        params["disappear_method"] = "click_close_button"
        // Current time minus activity.startTime, sent as a string: 4500 minus 1000 gives "3500".
        params["duration"] = (System.currentTimeMillis() - activity.startTime).toString()
        AppServices.getEventLogger().logEvent(
            "egg_ad_disappear",
            params
        )
        // Logging comes before finish so the event still reads the activity's params and
        // startTime.
        activity.finish()
    }
}
