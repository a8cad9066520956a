/*
 * Handles taps on the anchor label on the publish page. Every tap that passes the patch guard is
 * logged as add_label, and then the path depends on whether the publish item is enabled. When it
 * is enabled, current anchor data may end the tap early; otherwise the coupon entry's scheme from
 * the cached anchor list is opened through SmartRouter. When it is disabled, a star-atlas locked
 * string is passed to c.b if any star-atlas flag is true, and a disabled string is passed
 * otherwise.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorListManager
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorLinks
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc

class AnchorLabelClickListener(
    private val struct: AnchorStruct,
    private val presenter: AnchorPublishPresenter,
    private val misc: ExtensionMisc
) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 180466).isSupported) {
            return
        }
        // The view goes to ClickAgent before any early return, so every tap that gets past the
        // guard reaches it.
        ClickAgent.onClick(view)
        EventLogger.log(
            "add_label",
            EventBuilder().put("enter_from", "video_post_page").put("business_type", struct.type).params
        )
        if (presenter.publishItem().mEnabled) {
            // With no current anchor (null), the checks below are skipped and the code goes
            // straight to the coupon lookup.
            val data = misc.extensionDataRepo.updateAnchor.value
            if (data != null) {
                // Source 999 passes the locked string and stops, even for a coupon anchor.
                if (data.source == 999) {
                    com.bytedance.ies.dmt.ui.e.c.b(
                        presenter.publishItem().context,
                        presenter.publishItem().context.getString(R.string.publish_anchor_star_atlas_locked)
                    ).a()
                    return
                }
                // The tap continues only when the source is supported and the current anchor is a
                // coupon. For example, a supported source with a shop type returns here.
                if (!AnchorLinks.MiniAppAnchorActions.isSupportedSource(data.source)
                    || data.businessType != AnchorType.COUPON.TYPE
                ) {
                    return
                }
            }
            // Open the page of the coupon anchor from the anchor list
            if (!PatchProxy.proxy(arrayOf(), presenter, AnchorPublishPresenter.patchRedirect, false, 180486)
                    .isSupported
            ) {
                // Nothing opens when the cache is null, when no entry has the coupon type, or when
                // that entry's scheme is null.
                val list = AnchorListManager.anchorCache
                if (list != null) {
                    val scheme = list.find { it.type == AnchorType.COUPON.TYPE }?.scheme
                    if (scheme != null) {
                        // The route asks for need_bottom_out and slides in from the bottom, with 0
                        // passed as the exit animation.
                        SmartRouter.buildRoute(presenter.publishItem().context, scheme)
                            .withParam("need_bottom_out", true)
                            .withAnimation(R.anim.publish_slide_in_bottom, 0)
                            .open()
                    }
                }
            }
            // This return keeps enabled taps from reaching the disabled-state strings below.
            return
        }
        // Comparing with == true counts null flags as false.
        if (misc.extensionDataRepo.withStarAtlasAnchor.value == true
            || misc.extensionDataRepo.withStarAtlasOrderGoods.value == true
            || misc.extensionDataRepo.withStarAtlasOrderLink.value == true
            || misc.extensionDataRepo.withStarAtlasOrderPoi.value == true
        ) {
            com.bytedance.ies.dmt.ui.e.c.b(
                presenter.publishItem().context,
                presenter.publishItem().context.getString(R.string.publish_anchor_star_atlas_locked)
            ).a()
            return
        }
        // When disabled and no star-atlas flag is set, publish_anchor_disabled is formatted with
        // the publish_anchor_name string.
        com.bytedance.ies.dmt.ui.e.c.b(
            presenter.publishItem().context,
            presenter.publishItem().context
                .getString(R.string.publish_anchor_disabled, presenter.publishItem().context.getString(R.string.publish_anchor_name))
        ).a()
    }
}
