/*
 * Virtual text node that builds its styled text into a private SpannableString instead of the
 * caller's builder.
 */
package com.bytedance.ies.xelement.text.inlinetruncation

import android.text.SpannableStringBuilder
import com.lynx.tasm.behavior.shadow.text.BaseTextShadowNode.SetSpanOperation
import com.lynx.tasm.behavior.shadow.text.TextShadowNode

class LynxInlineTruncationShadowNode : TextShadowNode() {

    override fun isVirtual(): Boolean {
        return true
    }

    override fun generateStyleSpan(
        builder: SpannableStringBuilder?,
        spanList: MutableList<SetSpanOperation>?
    ) {

        val bd = SpannableStringBuilder()
        val opList = arrayListOf<SetSpanOperation>()
        super.generateStyleSpan(bd, opList)
        var i = opList.size
        // Span operations run last to first on the private builder.
        while (--i >= 0) {
            opList.get(i).execute(bd)
        }

        // The passed builder and span list are left unchanged.
        mSpannableString = bd
    }
}
