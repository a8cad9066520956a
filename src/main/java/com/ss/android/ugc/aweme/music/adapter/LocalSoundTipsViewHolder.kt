/*
 * Plain holder wrapping an inflated tips row; it keeps no views or state.
 */
package com.ss.android.ugc.aweme.music.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LocalSoundTipsViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
