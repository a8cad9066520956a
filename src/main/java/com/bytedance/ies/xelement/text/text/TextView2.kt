package com.bytedance.ies.xelement.text.text

import android.content.Context
import com.lynx.tasm.behavior.ui.text.AndroidText

/** The view of an x-text element; it keeps the UI element that owns it. */
class TextView2(context: Context, val ui: LynxTextUI) : AndroidText(context)
