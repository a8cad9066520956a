/*
 * Builds the text views for a flow layout of consumer comment tags, taking each tag's text from
 * the preview activity's promotion by position.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.LayoutInflater
import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowAdapter
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout

internal class ConsumerCommentTagAdapter(list: List<String>?, private val activity: PreviewActivity) : FlowAdapter<String>(list) {
    public override fun getView(layout: FlowLayout?, position: Int, item: String?): View {
        val textView = LayoutInflater.from(activity).inflate(R.layout.b7c, activity.headerView.findViewById<TagFlowLayout>(R.id.chq), false) as DmtTextView
        // The item argument is ignored and promotion.consumerComment is read by index instead, so
        // that list must line up with the adapter's list; a null list throws here.
        textView.text = activity.promotion.consumerComment!![position]
        textView.includeFontPadding = false
        return textView
    }
}
