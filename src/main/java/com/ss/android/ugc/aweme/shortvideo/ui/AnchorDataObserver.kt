/*
 * Mirrors anchor data into the panel's anchor setting row as the data changes. A null value hides
 * the anchor. Source 999 resets the row through refreshState. Any other source fills the row with
 * icon, title and tag, and wires its clear icon to ClearAction. Both non-null paths then bind the
 * data to the presenter and update locationState, and shop anchors also run the repository's
 * record and reset link actions. ClearAction either opens the anchor router or logs delete_label
 * and asks the presenter to delete the label.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.AnchorRouter
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorListManager
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorLinks
import com.ss.android.ugc.aweme.services.publish.AnchorTransData
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc

internal class AnchorDataObserver(val presenter: AnchorPanelPresenter, val misc: ExtensionMisc) :
    Observer<AnchorTransData?> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: AnchorTransData?) {
        // When a Robust patch reports isSupported, the patch has handled the call and the body
        // below is skipped.
        if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 180336).isSupported) {
            return
        }
        if (data == null) {
            // Null is how the anchor is removed, so the row is hidden and no repository state is
            // touched.
            presenter.hideAnchor()
            return
        } else {
            if (data.source == 999) {
                // Source 999 puts the row back to its default state instead of showing this
                // anchor, but the data is still bound below.
                presenter.settingItem().refreshState()
            } else {
                val list = AnchorListManager.anchorCache
                // The icon comes from the cached anchor list entry whose type matches
                // businessType, then from the data's own anchorIcon, then from defaultIcon. For
                // example, with a null cache and a null anchorIcon, the default for that business
                // type is used.
                val iconUrlModel = list?.find { it.type == data.businessType }?.icon
                    ?: data.anchorIcon ?: AnchorPanelPresenter.defaultIcon(data.businessType)
                val item = presenter.settingItem()
                val title = data.title ?: ""
                val tag = data.anchorTag ?: ""
                val source = data.source ?: 0
                val clearAction = ClearAction(data, this)
                // This guard is keyed to the setting item and the resolved values; only when no
                // patch handles it is the row filled inline here.
                if (!PatchProxy.proxy(
                        arrayOf(iconUrlModel, title, tag, source, clearAction),
                        item, AnchorSettingItem.patchRedirect, false, 180391
                    ).isSupported
                ) {
                    ImageLoader.bindImage(item.leftDrawableView, iconUrlModel)
                    item.setTitle(title)
                    // The subtitle is cleared so the anchor-count text that refreshState may have
                    // set does not stay next to the chosen anchor.
                    item.setSubtitle("")
                    item.setTagText(tag)
                    item.setDrawableRight(R.drawable.ic_publish_clear)
                    item.setRightIconListener(ClearIconClickListener(item, clearAction))
                    // This marks the row as holding a removable anchor; refreshState sets it back
                    // to false.
                    item.canClear = true
                }
            }
            // Both non-null branches reach this point, including source 999.
            presenter.bindAnchor(data)
            // locationState becomes true only for source 10 and false for every other non-null
            // value, including a null source.
            misc.extensionDataRepo.locationState.value = data.source == 10
            // reset link status if type == SHOP
            if (data.businessType == AnchorType.SHOP.TYPE) {
                // The order is record, then reset, then clearing linkState, so the link action is
                // recorded before the reset clears it.
                misc.extensionDataRepo.recordLinkAction.invoke()
                misc.extensionDataRepo.resetLinkAction.invoke()
                misc.extensionDataRepo.linkState.value = false
            }
        }
    }

    /**
     * Holds the data that was shown when the row was filled, so a later tap acts on that anchor
     * even if newer values have arrived since.
     */
    private class ClearAction(val data: AnchorTransData, val observer: AnchorDataObserver) : Function0<Unit> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 180335).isSupported) {
                return
            }
            // When isSupportedSource rejects the source, nothing is deleted or logged; the anchor
            // router is opened from the presenter's activity instead.
            if (!AnchorLinks.MiniAppAnchorActions.isSupportedSource(data.source)) {
                AnchorRouter.openAnchor(observer.presenter.activity())
                return
            }
            // The delete_label event carries the shoot way and creation id from mobParam, and it
            // is logged before the label is deleted.
            EventLogger.log(
                "delete_label",
                EventBuilder().put("enter_from", "video_post_page")
                    .put("shoot_way", observer.misc.mobParam.shootWay)
                    .put("creation_id", observer.misc.mobParam.creationId)
                    .put("business_type", data.businessType).params
            )
            observer.presenter.deleteLabel(observer.misc)
        }
    }
}
