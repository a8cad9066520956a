package com.bytedance.jedi.ext.adapter

import android.view.View

/** A Jedi list row that owns no view models of its own. */
abstract class JediSimpleViewHolder<T>(itemView: View) : JediViewHolder<JediSimpleViewHolder<T>, T>(itemView)
