/*
 * Handles a click on the shelf's more entry. It appends the place id and item id to the item's url
 * and opens the result through SmartRouter, with the given bundle as extra parameters. It then
 * logs a click event through the shelf layout.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.bullet.utils.BulletUrlUtils
import com.ss.android.ugc.aweme.music.storage.SchemeBuilder
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.experiment.PoiBulletExperiment
import com.ss.android.ugc.aweme.poi.model.PoiSpuLink

class MoreClickListener internal constructor(private val item: PoiSpuLink, private val shelfLayout: PoiSpuShelfLayout,  private val poi: PoiParams?,  private val bundle: Bundle?) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 153181).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        // A null item url or missing ids become empty strings rather than leaving the parameter
        // out.
        val url: String = SchemeBuilder.parseScheme(item.url ?: "").appendParam("poi_id", poi?.poiId ?: "").appendParam("item_id", poi?.awemeId ?: "").build().toString()
        // When the experiment flag is on, the url is first converted by BulletUrlUtils before
        // routing; otherwise the same url is opened as built.
        if (ABTestManager.getInstance().getBooleanValue(PoiBulletExperiment::class.java, true, "poi_detail_tab_switch_to_bullet", 31744, false)) {
            SmartRouter.buildRoute(shelfLayout.getContext(), BulletUrlUtils.toBulletUrl(url)).withParam(bundle).open()
        } else {
            SmartRouter.buildRoute(shelfLayout.getContext(), url).withParam(bundle).open()
        }
        // Logged after the route is opened, in either branch.
        shelfLayout.logEvent("project_click_more")
    }
}
