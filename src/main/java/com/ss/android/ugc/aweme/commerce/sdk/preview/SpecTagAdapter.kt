/*
 * Builds the text views for a flow layout of spec tags on the preview activity, one per SpecItem,
 * each showing the tag's name and count.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.LayoutInflater
import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.tag.SpecItem
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowAdapter
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout

internal class SpecTagAdapter(private val tagList: List<SpecItem>, list: List<SpecItem>?, private val activity: PreviewActivity) : FlowAdapter<SpecItem>(list) {
    public override fun getView(layout: FlowLayout?, position: Int, item: SpecItem?): View {
        val textView = LayoutInflater.from(activity).inflate(R.layout.b7a, activity.headerView.findViewById<TagFlowLayout>(R.id.fn5), false) as DmtTextView
        // Name and count fill the format resource's arguments in that order; for a null item both
        // are null, which the formatter prints as the text null.
        textView.text = activity.getString(R.string.d2j, item?.tagName, item?.count)
        textView.includeFontPadding = false
        return textView
    }
}
