package com.ss.android.ugc.aweme.shortvideo.ui

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorListManager
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.commercialize.model.AnchorModel
import com.ss.android.ugc.aweme.draft.model.DraftModel
import com.ss.android.ugc.aweme.port.`in`.AnchorProvider
import com.ss.android.ugc.aweme.services.publish.AVPublishContentType
import com.ss.android.ugc.aweme.services.publish.AnchorTransData
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc
import com.ss.android.ugc.aweme.shortvideo.edit.EditAnchorData

/**
 * The publish page's anchor row (AnchorSettingItem). A tap opens the anchor panel: a dialog with
 * the anchors that the video can carry (AnchorListManager's cache), each opening its picker
 * (AnchorPanelClickAction). The anchor chosen on the page (updateAnchor) shows on the row and is
 * bound to the draft's anchor JSON through the commerce anchor service.
 */
class AnchorPanelPresenter(
    private val fragment: Fragment,
    private val misc: ExtensionMisc,
    val contentType: AVPublishContentType,
    private val anchorProvider: AnchorProvider,
    private val draft: DraftModel
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /** The icon of an anchor without one of its own: the add-anchor icon, for every type. */
        @JvmStatic
        fun defaultIcon(type: Int): UrlModel = UrlModel().apply {
            urlList = listOf("res:///" + R.drawable.icon_adddots_default)
        }
    }

    private lateinit var item: AnchorSettingItem
    private var panel: Dialog? = null

    fun settingItem() = item

    fun activity(): Activity = fragment.requireActivity()

    fun fragment() = fragment

    fun extensionMisc() = misc

    fun anchorPanel(): Dialog? = panel

    /** The page's current anchor JSON, which the goods picker starts from. */
    fun shopData(): String? = misc.publishExtensionDataContainer?.getExtensionData()

    /** Adds the row to the page's container and shows each anchor chosen on the page. */
    fun bind(container: LinearLayout) {
        item = AnchorSettingItem(container.context)
        item.setOnClickListener { showPanel() }
        container.addView(item)
        misc.extensionDataRepo.updateAnchor.observe(fragment, AnchorDataObserver(this, misc))
    }

    /** The anchor list changed: the row names its anchors while no anchor is chosen. */
    fun onAnchorListChanged() {
        if (misc.extensionDataRepo.updateAnchor.value == null) {
            item.refreshState()
        }
    }

    /** The dialog of the anchors that the video can carry; hidden ones are shown dimmed. */
    fun showPanel() {
        val context = activity()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val dialog = Dialog(context)
        for (struct in AnchorListManager.anchorCache.orEmpty()) {
            val row = TextView(context)
            row.text = struct.name
            row.alpha = if (struct.hidden) 0.5f else 1f
            val action = AnchorPanelClickAction(struct, this)
            row.setOnClickListener { action() }
            list.addView(row)
        }
        dialog.setContentView(list)
        panel = dialog
        dialog.show()
    }

    /** No anchor: the row is back to its list, and the draft keeps only its own info. */
    fun hideAnchor() {
        item.refreshState()
        misc.publishExtensionDataContainer?.setExtensionData(anchorProvider.buildDraftAnchor(draft))
    }

    /** Binds the anchor to the draft: a mini app through its edit data, any other by type and title. */
    fun bindAnchor(data: AnchorTransData) {
        val container = misc.publishExtensionDataContainer ?: return
        val json = if (data.businessType == AnchorType.MICRO_APP.TYPE) {
            anchorProvider.buildMicroAppAnchor(Gson().toJson(EditAnchorData(data.id, data.title)))
        } else {
            val model = AnchorModel.fromJson(container.getExtensionData())
            model.type = data.businessType
            model.title = data.title
            model.sourceType = data.source ?: 0
            AnchorModel.toJson(model)
        }
        container.setExtensionData(json)
    }

    fun deleteLabel(misc: ExtensionMisc) = ResetAnchorStateAction(misc).invoke()
}
