package com.ss.android.ugc.aweme.discover.ui.background

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The results page's background as a card asks for it: its colour at the top, the colour it fades
 * to (centerColor) and how far down the fade starts (offset, 0 to 1).
 */
class BackgroundColorState(
    val bgColor: String?,
    val offset: Float,
    val centerColor: String?,
    val recyclerView: RecyclerView,
    val itemView: View,
    val animated: Boolean
)
