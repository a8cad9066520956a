package com.bytedance.ies.xelement.textarea

import android.content.Context
import android.widget.EditText
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/** The x-textarea (and textarea) element: text input of several lines. */
class LynxTextAreaView(context: LynxContext) : LynxUI<EditText>(context) {
    override fun createView(context: Context): EditText = EditText(context).apply { isSingleLine = false; minLines = 3 }
}
