package com.ss.android.ugc.aweme.discover.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A result row that is one text, the width of the list. */
fun textRow(parent: ViewGroup): TextView = TextView(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(32, 24, 32, 24)
}

/** The holder of a text row. */
class TextRowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(textRow(parent))
