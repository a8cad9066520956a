package com.ss.android.ugc.aweme.shortvideo.ui

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc

/**
 * The publish page's anchor label (AnchorPublishSettingItem) for the coupon anchor that the anchor
 * list offers: a tap opens the coupon anchor's page (AnchorLabelClickListener), and the label
 * mirrors the anchor chosen on the page (AnchorLiveDataObserver) until it is taken off.
 */
class AnchorPublishPresenter(private val fragment: Fragment, private val misc: ExtensionMisc) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var item: AnchorPublishSettingItem? = null

    fun publishItem(): AnchorPublishSettingItem = item!!

    /** Adds the label of the anchor to the page's container, once. */
    fun bind(container: LinearLayout, struct: AnchorStruct) {
        if (item != null) return
        val label = AnchorPublishSettingItem(container.context)
        label.labelTitle = struct.name.orEmpty()
        item = label
        label.setOnClickListener(AnchorLabelClickListener(struct, this, misc))
        container.addView(label)
        misc.extensionDataRepo.updateAnchor.observe(fragment, AnchorLiveDataObserver(this, misc))
        // An anchor taken off the page (anchors may be added again) takes it off the label too.
        misc.extensionDataRepo.anchorState.observe(fragment) { canAdd -> if (canAdd == true) label.clearLabel() }
    }

    /** Takes the chosen anchor off the label and the page. */
    fun deleteLabel(misc: ExtensionMisc) {
        publishItem().clearLabel()
        ResetAnchorStateAction(misc).invoke()
    }
}
