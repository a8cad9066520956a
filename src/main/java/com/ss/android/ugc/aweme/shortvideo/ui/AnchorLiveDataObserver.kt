/*
 * Fills the publish page's anchor setting row from observed anchor data. A null value is ignored.
 * Source 999 clears the label. Any other value sets icon, clear icon, tag, title and an empty
 * subtitle, and routes the clear icon to ClearAction. The icon is never looked up in the anchor
 * cache, and no repository state is written.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.AnchorRouter
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorLinks
import com.ss.android.ugc.aweme.services.publish.AnchorTransData
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc

class AnchorLiveDataObserver(private val presenter: AnchorPublishPresenter, val misc: ExtensionMisc) :
    Observer<AnchorTransData?> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: AnchorTransData?) {
        // A null value leaves the row as it is; only source 999 clears it.
        if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 180468).isSupported || data == null) {
            return
        }
        if (data.source == 999) {
            presenter.publishItem().clearLabel()
            return
        }
        val item = presenter.publishItem()
        // The icon falls back straight to defaultIcon, without consulting AnchorListManager.
        val iconUrlModel = data.anchorIcon ?: AnchorPanelPresenter.defaultIcon(data.businessType)
        val title = data.title ?: ""
        val source = data.source ?: 0
        val tag = data.anchorTag ?: ""
        val clearAction = ClearAction(data, this)
        if (!PatchProxy.proxy(
                arrayOf(iconUrlModel, title, source, tag, clearAction),
                item, AnchorPublishSettingItem.patchRedirect, false, 180492
            ).isSupported
        ) {
            ImageLoader.bindImage(item.leftDrawableView, iconUrlModel)
            item.setDrawableRight(R.drawable.ic_publish_clear)
            // ClearClickListener wraps the action, so the row decides when a tap on the icon runs
            // it.
            item.setRightIconListener(AnchorPublishSettingItem.ClearClickListener(item, clearAction))
            item.setTagText(tag)
            item.setTitle(title)
            item.setSubtitle("")
        }
    }

    /**
     * Keeps the data that was shown, so clearing acts on the anchor the row displayed when it was
     * filled.
     */
    private class ClearAction(val data: AnchorTransData, val observer: AnchorLiveDataObserver) : Function0<Unit> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 180467).isSupported) {
                return
            }
            // An unsupported source opens the anchor router with the publish item's context, and
            // no delete_label event is logged on this path.
            if (!AnchorLinks.MiniAppAnchorActions.isSupportedSource(data.source)) {
                AnchorRouter.openAnchor(observer.presenter.publishItem().context)
                return
            }
            // The presenter deletes the label using the shared extension repository held in misc.
            observer.presenter.deleteLabel(observer.misc)
        }
    }
}
