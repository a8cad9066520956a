package com.bytedance.ies.xelement.picker

import android.content.Context
import android.widget.NumberPicker
import com.bytedance.ies.xelement.attribute.AttributeProvider
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/** The x-picker element: a wheel of values; its default attributes (the confirm and cancel labels) come from the provider. */
class LynxPickerView(context: LynxContext, val attributeProvider: AttributeProvider) : LynxUI<NumberPicker>(context) {
    override fun createView(context: Context): NumberPicker = NumberPicker(context)
}
