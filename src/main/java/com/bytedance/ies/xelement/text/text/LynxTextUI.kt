/*
 * Text UI whose createView returns a TextView2, an AndroidText built from the view context with a
 * reference back to this UI.
 */
package com.bytedance.ies.xelement.text.text

import android.content.Context
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.text.AndroidText
import com.lynx.tasm.behavior.ui.text.UIText

class LynxTextUI(context: LynxContext) : UIText(context) {

    private fun newTextView(context: Context): TextView2 {
        return TextView2(context, this);
    }

    override fun createView(context: Context): AndroidText {
        return newTextView(context);
    }
}
