/*
 * Builds the text views for a flow layout of plain string tags on the preview activity, each
 * showing its item's text unchanged.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.LayoutInflater
import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowAdapter
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout

internal class StringTagAdapter(private val activity: PreviewActivity, private val tagList: List<String>, list: List<String>?) : FlowAdapter<String>(list) {
    public override fun getView(layout: FlowLayout?, position: Int, item: String?): View {
        // The tag layout is passed as parent without attaching, so the layout params come from it
        // while the flow layout adds the view itself.
        val textView = LayoutInflater.from(activity).inflate(R.layout.b86, activity.headerView.findViewById<TagFlowLayout>(R.id.il0), false) as DmtTextView
        textView.text = item
        textView.includeFontPadding = false
        return textView
    }
}
