/*
 * Builds the coupon tag views for a flow layout, inflating one text label for each string in the
 * data list given to the FlowAdapter base.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowAdapter
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout

class CouponTagAdapter(private val couponList: List<String>, dataList: List<String>, private val holder: StoreResultHolder) : FlowAdapter<String>(dataList) {
    override fun getView(parent: FlowLayout, index: Int, item: String): View {
        // Inflates against the holder's item view, which must be a ViewGroup, only to get layout
        // parameters; attachToRoot is false, so the returned view is not attached here.
        val view = LayoutInflater.from(holder.itemView.context).inflate(
                R.layout.store_coupon_tag,
                holder.itemView as ViewGroup,
                false
        )
        val label = view.findViewById<DmtTextView>(R.id.store_coupon_tag_text)
        label.text = item
        return view
    }
}
