/*
 * Runs when an anchor type is picked in the anchor panel. It logs add_label with enter_from
 * label_panel, opens the page for struct.type and dismisses the panel. Game, micro app and micro
 * game entries act only when the struct is not hidden, while the other listed types act
 * regardless. Any type not listed only logs the event and leaves the panel open.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct
import com.ss.android.ugc.aweme.commercialize.anchor.article.ArticleAnchorHelper
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorLinks
import com.ss.android.ugc.aweme.services.publish.AVPublishContentType
import com.ss.android.ugc.aweme.shortvideo.util.MediumAnchorHelper

internal class AnchorPanelClickAction(private val struct: AnchorStruct, private val presenter: AnchorPanelPresenter) :
    Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 180338).isSupported) {
            return
        }
        EventLogger.log(
            "add_label",
            EventBuilder().put("enter_from", "label_panel").put("business_type", struct.type).params
        )
        when (struct.type) {
            AnchorType.GAME.TYPE -> {
                // A hidden game entry does nothing, and the panel stays open.
                if (!struct.hidden) {
                    AnchorLinks.openLink(presenter.activity(), AnchorType.GAME)
                    presenter.anchorPanel()?.dismiss()

                }
            }
            // Both MICRO_APP and MICRO_GAME open the MICRO_APP link.
            AnchorType.MICRO_APP.TYPE, AnchorType.MICRO_GAME.TYPE -> {
                if (!struct.hidden) {
                    AnchorLinks.openLink(presenter.activity(), AnchorType.MICRO_APP)
                    presenter.anchorPanel()?.dismiss()
                }
            }
            AnchorType.ARTICLE.TYPE -> {
                // The article is opened from the struct's own scheme, not from the cached list.
                ArticleAnchorHelper.openArticle(presenter.activity(), struct.scheme)
                presenter.anchorPanel()?.dismiss()
            }
            AnchorType.POI.TYPE -> {
                val misc = presenter.extensionMisc()
                val fragment = presenter.fragment()
                // If the patch reports isSupported, its result is cast to AVPublishContentType;
                // otherwise the presenter's contentType field is used.
                val result: PatchProxyResult =
                    PatchProxy.proxy(arrayOf(), presenter, AnchorPanelPresenter.patchRedirect, false, 180341)
                val contentType = if (result.isSupported) {
                    result.result as AVPublishContentType
                } else {
                    presenter.contentType
                }
                // POI handling receives the extension repository holder, the fragment and the
                // resolved content type, and the panel is dismissed afterwards.
                PoiAnchorHandler.handle(
                    misc,
                    fragment,
                    contentType
                )
                presenter.anchorPanel()?.dismiss()
            }
            AnchorType.SHOP.TYPE -> {
                // The shop page is opened from the fragment's activity together with the
                // presenter's shop data.
                AnchorLinks.MiniAppAnchorActions.openShop(
                    presenter.fragment().activity, presenter.shopData()
                )
                presenter.anchorPanel()?.dismiss()
            }
            AnchorType.SEEDING.TYPE -> {
                // Seeding takes the extension holder rather than an activity.
                AnchorLinks.MiniAppAnchorActions.openSeeding(presenter.extensionMisc())
                presenter.anchorPanel()?.dismiss()
            }
            AnchorType.MEDIUM.TYPE -> {
                MediumAnchorHelper.openMedium(presenter.activity())
                presenter.anchorPanel()?.dismiss()
            }
            AnchorType.COUPON.TYPE -> {
                AnchorLinks.MiniAppAnchorActions.openCoupon(presenter.activity())
                presenter.anchorPanel()?.dismiss()
            }
        }
    }
}
