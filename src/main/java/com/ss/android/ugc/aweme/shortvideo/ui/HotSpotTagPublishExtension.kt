/*
 * Adds a hot-spot tag row to the publish screen and keeps the chosen hot-spot title and sentence
 * id in step with the shared extension data. onCreate builds the row and restores an earlier
 * selection from the JSON in the extension data container. It also observes a zip URL that starts
 * a background sentence fetch through SpotFetcher, whose result reaches onResponse, where it is
 * cached for the picker dialog and may show a recommended word. Picking a dialog item sets the
 * selection and switches the row to its selected look, and the right icon either reopens the
 * picker or clears the selection. onBackPressed and onSaveDraft merge the selection back into the
 * extension JSON, and provideExtensionData returns it as a model.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.model.AnchorModel
import com.ss.android.ugc.aweme.discover.hotspot.HotSpotClickListener
import com.ss.android.ugc.aweme.discover.hotspot.HotSpotSearchDialog
import com.ss.android.ugc.aweme.discover.hotspot.HotSpotTagAdapter
import com.ss.android.ugc.aweme.discover.model.HotSearchItem
import com.ss.android.ugc.aweme.services.publish.AVPublishContentType
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc
import com.ss.android.ugc.aweme.services.publish.HotSpotTagPublishModel
import com.ss.android.ugc.aweme.services.publish.IAVPublishExtension
import com.ss.android.ugc.aweme.services.publish.PublishOutput
import com.ss.android.ugc.aweme.shortvideo.util.SentenceResponse
import com.ss.android.ugc.aweme.shortvideo.util.PublishTagView
import com.ss.android.ugc.aweme.shortvideo.util.SpotFetcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Serves both as a publish extension driven by the host's lifecycle callbacks and as the
 * PublishTagView that receives the sentence fetch result or error.
 */
class HotSpotTagPublishExtension : IAVPublishExtension<HotSpotTagPublishModel>,
    PublishTagView {

    companion object {
        /**
         * Read at the start of most methods; when PatchProxy reports a call as supported, that
         * method returns without running its own body.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getName(): String = "HotSpotPublishExtensions"

    /**
     * Created in initSettingItem during onCreate, so any method that touches the row before
     * onCreate throws because the property is lateinit.
     */
    private lateinit var hotSpotTagSettingItem: HotSpotTagSettingItem
    private var context: Context? = null
    /**
     * An empty string means nothing is selected; onResponse relies on this to decide whether to
     * replace the label.
     */
    var selectedTitle: String = ""
    /**
     * Kept alongside selectedTitle and written with it; a null sentence id from a picked item is
     * stored as an empty string.
     */
    var selectedSentenceId: String = ""
    private lateinit var extensionMisc: ExtensionMisc
    private var initialTitle: String = ""
    /**
     * Word of the first recommended sentence, or empty when there is none; updateSubtitle shows it
     * as a hint.
     */
    private var recommendedWord: String = ""
    /**
     * Last fetch result, null until the first response, in which case the picker opens without the
     * sections built from it.
     */
    private var response: SentenceResponse? = null
    /**
     * Holds every fetch subscription so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Puts the row into its unselected look: fixed title, a more arrow, title container shrunk to
     * wrap its content, the jump flag set so the right icon opens the picker, and the label shown
     * as a visible subtitle. isMulti is not read.
     */
    private fun setTagLabel(label: CharSequence?, isMulti: Boolean) {
        if (PatchProxy.proxy(arrayOf(label, isMulti), this, patchRedirect, false, 180576).isSupported) return
        val containerView = hotSpotTagSettingItem
        containerView.setTitle("申请关联热点")
        containerView.setDrawableRight(R.drawable.ic_publish_hotspot_more)
        containerView.mTitleText.parent.let {
            (it as ViewGroup).layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        containerView.setNeedJump(true)
        containerView.setSubtitle(label)
        containerView.mSubtitleText.visibility = View.VISIBLE
    }

    /**
     * Does nothing while context is null, that is before onCreate has run or when the fragment had
     * no context.
     */
    fun openHotSpotDialog() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 180579).isSupported) return
        context?.also {
            val dialog =
                HotSpotSearchDialog(it, R.style.HotSpotSearchDialog)
            // Choosing an item copies its word and sentence id into the selection, switches the
            // row to the selected look and closes the dialog.
            val listener = object : HotSpotClickListener {
                override fun onItemSelected(item: HotSearchItem) {
                    if (PatchProxy.proxy(arrayOf(item), this, patchRedirect, false, 180570)
                            .isSupported
                    ) return
                    selectedTitle = item.word
                    selectedSentenceId = item.sentenceId ?: ""
                    showSelectedState()
                    dialog.dismiss()
                }
            }
            val currentResponse = response
            // Unless the dialog's own redirect takes over, builds the list from the cached
            // response as recommended header, recommended items, full header, then all items; for
            // example 2 recommended and 5 total sentences give 9 entries. The recommended part is
            // skipped when null or empty, the full part only when null.
            if (!PatchProxy.proxy(arrayOf(listener, currentResponse), dialog, HotSpotSearchDialog.patchRedirect, false, 85171).isSupported) {
                dialog.adapter = HotSpotTagAdapter(dialog, listener)
                if (currentResponse != null) {
                    // Emptied first so the list ends up holding only the sections added below.
                    dialog.items.clear()
                    val recSentences = currentResponse.recSentences
                    if (recSentences != null && recSentences.size > 0) {
                        // Header entry for the recommended section
                        val header = HotSearchItem()
                        header.setHotValue(-3L)
                        dialog.items.add(header)
                        dialog.items.addAll(recSentences)
                    }
                    val allSentences = currentResponse.allSentences
                    if (allSentences != null) {
                        // Header entry for the full list section
                        val header = HotSearchItem()
                        header.setHotValue(-1L)
                        dialog.items.add(header)
                        dialog.items.addAll(allSentences)
                    }
                    dialog.adapter.setData(dialog.items)
                }
                // Attached even when there is no cached response, in which case no data was set on
                // the adapter here.
                dialog.recyclerView!!.adapter = dialog.adapter
            }
            dialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Parses the current extension JSON, overwrites only the two hot-spot fields and writes the
     * whole model back, so other fields in the shared JSON are carried over; with a null container
     * the write is skipped.
     */
    override fun onBackPressed(publishOutput: PublishOutput) {
        if (PatchProxy.proxy(arrayOf(publishOutput), this, patchRedirect, false, 180586).isSupported) return
        val gson = Gson()
        val extensionDataString = extensionMisc.publishExtensionDataContainer?.getExtensionData()
        val extensionData = AnchorModel.fromJson(extensionDataString)
        extensionData.hotSpotTitle = selectedTitle
        extensionData.hotSpotSentenceId = selectedSentenceId
        extensionMisc.publishExtensionDataContainer?.setExtensionData(gson.toJson(extensionData))
    }

    override fun onCreate(
        fragment: Fragment,
        extensionWidgetContainer: LinearLayout,
        bundle: Bundle?,
        contentType: AVPublishContentType,
        publishOutput: PublishOutput,
        extensionMisc: ExtensionMisc,
        callback: IAVPublishExtension.Callback
    ) {
        if (PatchProxy.proxy(arrayOf(fragment, extensionWidgetContainer,bundle,contentType,publishOutput,extensionMisc,callback), this, patchRedirect, false, 180585).isSupported) return

        context = fragment.context
        this.extensionMisc = extensionMisc

        initSettingItem(extensionWidgetContainer)
        // A tap anywhere in the container opens the picker, whatever the selection state.
        extensionWidgetContainer.setOnClickListener{
            ClickAgent.onClick(it)
            openHotSpotDialog()
        }

        // The jump flag is true in the unselected look set by setTagLabel, so the icon opens the
        // picker, and false in the selected look set by showSelectedState, so the icon clears the
        // selection.
        hotSpotTagSettingItem.setRightIconListener {
            ClickAgent.onClick(it)
            if(hotSpotTagSettingItem.getNeedJump()) {
                openHotSpotDialog()
            }else{
                clearSelected()
            }
        }

        val extensionDataString = extensionMisc.publishExtensionDataContainer?.getExtensionData()
        val extensionData = AnchorModel.fromJson(extensionDataString)

        // A non-empty draft title is restored as the selection; the sentence id is restored
        // separately below, even when the title is empty.
        initialTitle = extensionData.hotSpotTitle ?: ""
        if(initialTitle.length > 0){
            selectedTitle = initialTitle
            showSelectedState()
        }
        extensionData.hotSpotSentenceId?.let {
            selectedSentenceId = it
        }

        //处理发文meta数据的返回。
        extensionMisc.extensionDataRepo.zipUrl.observe(fragment as LifecycleOwner, Observer { zip ->
            val fetcher = SpotFetcher()
            // A null URL is passed to the fetch as an empty string.
            val zipUrl = zip ?: ""
            val view: PublishTagView = this
            // Unless SpotFetcher's redirect handles it, runs getAllSpots on the io scheduler and
            // hands the result or error to this view on the main thread. Each new zipUrl value
            // starts another request and adds its disposable.
            if (!PatchProxy.proxy(arrayOf(zipUrl, "", view), fetcher, SpotFetcher.patchRedirect, false, 182715).isSupported) {
                disposables.add(fetcher.api.getAllSpots(zipUrl, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.onResponse(it) }, { view.onError(it) }))
            }
        })
    }

    private fun initSettingItem(container: LinearLayout) {
        if (PatchProxy.proxy(arrayOf(container), this, patchRedirect, false, 180593).isSupported) return
        hotSpotTagSettingItem = HotSpotTagSettingItem(container.context, null)
        // The row height is 52 dp converted to pixels for the current screen density.
        val itemHeight = UIUtils.dip2Px(container.context, 52f).toInt()
        container.addView(
            hotSpotTagSettingItem,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight)
        )
        hotSpotTagSettingItem.setGravity(Gravity.CENTER_VERTICAL)
        hotSpotTagSettingItem.orientation = LinearLayout.HORIZONTAL
    }

    override fun onCreateFinish() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 180589).isSupported) return
        super.onCreateFinish()
    }

    override fun onDestroy() {
        // Disposes pending fetches so a late response does not reach the row after the screen is
        // gone.
        disposables.clear()
    }

    override fun onEnterChildrenMode() {
    }

    override fun onPublish(publishOutput: PublishOutput) {
        if (PatchProxy.proxy(arrayOf(publishOutput), this, patchRedirect, false, 180577).isSupported) return
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (PatchProxy.proxy(arrayOf(requestCode, permissions,grantResults), this, patchRedirect, false, 180578).isSupported) return
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResponse(response: SentenceResponse) {
        if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 180582).isSupported) return
        this.response = response
        //有草稿热点没有reclists的情况
        response.recSentences?.let {
            recommendedWord = if (it.isEmpty()) {
                ""
            } else {
                it[0]?.word ?: ""
            }
        }

        // A selected title, from the draft or the picker, keeps its selected state, so the response
        // is stored and the recommended word is updated without replacing the label. The word is
        // still used if the user clears the selection later.
        if(selectedTitle.isNotEmpty()){
            return
        }

        updateSubtitle()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 180588).isSupported) return
        super.onResume()
    }

    /**
     * Performs the same merge as onBackPressed, so a saved draft carries the current selection for
     * onCreate to restore.
     */
    override fun onSaveDraft(publishOutput: PublishOutput) {
        if (PatchProxy.proxy(arrayOf(publishOutput), this, patchRedirect, false, 180590).isSupported) return
        var gson = Gson()
        val extensionDataString = extensionMisc.publishExtensionDataContainer?.getExtensionData()
        val anchorModel = AnchorModel.fromJson(extensionDataString)
        anchorModel.hotSpotTitle = selectedTitle
        anchorModel.hotSpotSentenceId = selectedSentenceId
        extensionMisc.publishExtensionDataContainer?.setExtensionData(gson.toJson(anchorModel))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(outState), this, patchRedirect, false, 180581).isSupported) return
    }

    /**
     * Returns empty strings for both fields when nothing is selected.
     */
    override fun provideExtensionData(): HotSpotTagPublishModel? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 180587)
        if (result.isSupported) return result.result as HotSpotTagPublishModel?
        return HotSpotTagPublishModel(selectedTitle, selectedSentenceId)
    }

    override fun onError(e: Throwable) {
       if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 180574).isSupported) return
    }

    /**
     * Shows the placeholder label when no word is known, and otherwise the prefixed hint, for
     * example a recommended word X becomes the prefix text followed by X.
     */
    fun updateSubtitle() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 180575).isSupported) return
        if (recommendedWord.isEmpty()) {
            setTagLabel("未选择", true)
        } else {
            setTagLabel("可能相关: $recommendedWord", true)
        }
    }

    /**
     * Gives the title container weight 1 so it fills the row and pushes the clear icon to the
     * right edge. Clearing the jump flag makes the right icon clear the selection instead of
     * opening the picker.
     */
    fun showSelectedState() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 180583).isSupported) return
        hotSpotTagSettingItem.mTitleText.parent.let {
            (it as ViewGroup).layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
        }
        hotSpotTagSettingItem.mTitleText.text = selectedTitle
        hotSpotTagSettingItem.mSubtitleText.text = ""
        hotSpotTagSettingItem.setDrawableRight(R.drawable.ic_publish_clear)
        hotSpotTagSettingItem.setNeedJump(false)
        hotSpotTagSettingItem.mSubtitleText.visibility = View.GONE
    }

    /**
     * Resets both selection fields and returns the row to the unselected label, reusing the last
     * recommended word, so a response received earlier still shows its hint.
     */
    fun clearSelected() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 180580).isSupported) return
        selectedTitle = ""
        selectedSentenceId = ""
        updateSubtitle()
    }
}
