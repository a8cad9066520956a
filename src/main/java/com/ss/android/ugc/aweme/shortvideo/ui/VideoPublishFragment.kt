/*
 * Builds the publish page in code as a vertical stack: anchor container, label container, hot-spot
 * container and publish button. The draft's anchor JSON, taken from the intent's anchor_json
 * parameter, is the page's extension data, read and written through misc. onCreateView wires the
 * anchor panel, creates the extensions and then finishes them, sets the zip URL and requests the
 * recommended anchors. Those anchors arrive in onAnchorList, which fills the shared
 * AnchorListManager cache. Lifecycle calls, non-anchor picker results and back presses go to the
 * extensions, and onDestroy empties the cache.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorListManager
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.commercialize.model.AnchorModel
import com.ss.android.ugc.aweme.draft.model.DraftModel
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorLinks
import com.ss.android.ugc.aweme.port.`in`.AnchorProvider
import com.ss.android.ugc.aweme.port.`in`.TextResultCallback
import com.ss.android.ugc.aweme.services.publish.AVPublishContentType
import com.ss.android.ugc.aweme.services.publish.AnchorTransData
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc
import com.ss.android.ugc.aweme.services.publish.IAVPublishExtension
import com.ss.android.ugc.aweme.services.publish.PublishExtensionDataContainer
import com.ss.android.ugc.aweme.services.publish.PublishOutput
import java.util.UUID

/**
 * The publish page's content: the anchor row and its panel (AnchorPanelPresenter), the coupon
 * anchor's label (AnchorPublishPresenter), the hot-spot row (HotSpotTagPublishExtension) and the
 * publish button. The page's extension data is the draft's anchor JSON; the anchor list comes
 * from the commerce anchor service's recommended anchors.
 */
class VideoPublishFragment : Fragment(), PublishExtensionDataContainer {
    val draft = DraftModel()
    val publishOutput = PublishOutput()
    /**
     * Shared by both presenters and every extension; because its data container is this fragment,
     * extension data reads and writes land in draft.extras.anchorJson. The creation id is new for
     * each fragment instance.
     */
    val misc = ExtensionMisc(
        mobParam = ExtensionMisc.MobParam(shootWay = "direct_shoot", creationId = UUID.randomUUID().toString()),
        publishExtensionDataContainer = this
    )
    private val hotSpotExtension = HotSpotTagPublishExtension()
    /**
     * Holds only the hot-spot extension, so every forwarding loop below reaches just that one.
     */
    private val extensions: List<IAVPublishExtension<*>> = listOf(hotSpotExtension)
    private lateinit var anchorProvider: AnchorProvider
    private lateinit var panelPresenter: AnchorPanelPresenter
    /**
     * Built with the fragment, but it is bound to a view only once a coupon anchor arrives in
     * onAnchorList.
     */
    private val publishPresenter = AnchorPublishPresenter(this, misc)
    /**
     * Assigned in onCreateView; onAnchorList uses it, so the anchor answer must come after the
     * view exists.
     */
    private lateinit var labelContainer: LinearLayout

    override fun getExtensionData(): String? = draft.extras.anchorJson

    override fun setExtensionData(data: String?) {
        draft.extras.anchorJson = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val anchorContainer = LinearLayout(context)
        labelContainer = LinearLayout(context)
        val hotSpotContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(anchorContainer)
        root.addView(labelContainer)
        root.addView(hotSpotContainer)
        val publish = Button(context)
        publish.id = R.id.publish_button
        publish.setText(R.string.publish_page_publish)
        publish.setOnClickListener { publish() }
        root.addView(publish)

        val uri = requireActivity().intent.data
        // A missing parameter or intent data leaves the anchor JSON null. It is set before the
        // panel presenter, which is handed the draft, is created.
        draft.extras.anchorJson = uri?.getQueryParameter("anchor_json")
        anchorProvider = ServiceManager.get().getService(AnchorProvider::class.java)
        panelPresenter = AnchorPanelPresenter(this, misc, AVPublishContentType.Video, anchorProvider, draft)
        panelPresenter.bind(anchorContainer)
        val callback = object : IAVPublishExtension.Callback {}
        for (extension in extensions) {
            // Every extension is created here before any of them gets onCreateFinish below.
            extension.onCreate(this, hotSpotContainer, savedInstanceState, AVPublishContentType.Video, publishOutput,
                misc, callback)
        }
        extensions.forEach { it.onCreateFinish() }
        // A missing zip_uri becomes an empty string rather than null.
        misc.extensionDataRepo.zipUrl.value = uri?.getQueryParameter("zip_uri").orEmpty()
        // The request is tagged with a fresh random id, and each JSON answer is routed to
        // onAnchorList.
        anchorProvider.observeAnchor(requireActivity(), UUID.randomUUID().toString(),
            TextResultCallback { onAnchorList(it) }).bindRequest()
        return root
    }

    /** The recommended anchors: the page's anchor list, and the coupon anchor's label. */
    private fun onAnchorList(json: String) {
        // A null anchor list becomes empty, and the cache gets its own mutable copy.
        val anchors = AnchorModel.fromJson(json).anchorList.orEmpty()
        AnchorListManager.anchorCache = anchors.toMutableList()
        panelPresenter.onAnchorListChanged()
        // Only the first coupon anchor gets a label; with no coupon anchor the label container
        // stays empty.
        anchors.firstOrNull { it.type == AnchorType.COUPON.TYPE }?.let { publishPresenter.bind(labelContainer, it) }
    }

    /** An anchor picker's pick (its id and title) becomes the page's anchor. */
    fun onPickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val type = AnchorLinks.typeOfRequest(requestCode)
        if (type == null) {
            // Request codes that belong to no anchor picker go to the extensions; anchor picker
            // results never reach them.
            extensions.forEach { it.onActivityResult(requestCode, resultCode, data) }
            return
        }
        // A cancelled pick, or one without data, leaves the page's anchor unchanged. A missing
        // anchor_title or anchor_id extra arrives as null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            misc.extensionDataRepo.updateAnchor.value =
                AnchorTransData(type.TYPE, data.getStringExtra("anchor_title"), 0, id = data.getStringExtra("anchor_id"))
        }
    }

    /**
     * Each extension hears the back press with the shared publish output.
     */
    fun onBackPressed() = extensions.forEach { it.onBackPressed(publishOutput) }

    /**
     * Hands each extension's data to the publish and keeps the draft; the AV plugin (a stand-in)
     * uploads nothing, so the publish is written to logcat.
     */
    fun publish() {
        // For each extension, in order: onPublish, onSaveDraft, then its data stored under its
        // getName(). Two extensions with the same name would overwrite each other.
        for (extension in extensions) {
            extension.onPublish(publishOutput)
            extension.onSaveDraft(publishOutput)
            publishOutput.extensionData[extension.getName()] = extension.provideExtensionData()
        }
        Log.i("VideoPublish", "publish ${publishOutput.extensionData}, anchor ${draft.extras.anchorJson}")
    }

    override fun onResume() {
        super.onResume()
        extensions.forEach { it.onResume() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        extensions.forEach { it.onSaveInstanceState(outState) }
    }

    /**
     * Extensions are destroyed first, then the shared anchor cache is emptied, and the superclass
     * runs last.
     */
    override fun onDestroy() {
        extensions.forEach { it.onDestroy() }
        AnchorListManager.anchorCache = null
        super.onDestroy()
    }
}
