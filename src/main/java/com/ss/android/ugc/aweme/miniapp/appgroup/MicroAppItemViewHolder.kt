/*
 * Holds one micro app cell, looking up its icon and name views once when the holder is created so
 * binding can set them directly.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.facebook.drawee.view.SimpleDraweeView

class MicroAppItemViewHolder(microItemView: View) : RecyclerView.ViewHolder(microItemView) {
    
    @JvmField
    val icon: SimpleDraweeView = microItemView.findViewById(R.id.micro_app_icon)
    @JvmField
    val name: DmtTextView = microItemView.findViewById(R.id.micro_app_name)



}
