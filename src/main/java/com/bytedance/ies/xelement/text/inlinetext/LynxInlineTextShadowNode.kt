/*
 * Inline text node that decodes each raw child's text through TextDecoder before appending it,
 * unless the no-trim prop is set, and marks every styled range with an InlineTextSignature span.
 */
package com.bytedance.ies.xelement.text.inlinetext

import android.text.SpannableStringBuilder
import com.bytedance.ies.xelement.text.text.TextDecoder
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.shadow.text.BaseTextShadowNode.SetSpanOperation
import com.lynx.tasm.behavior.shadow.text.InlineTextShadowNode
import com.lynx.tasm.behavior.shadow.text.RawTextShadowNode

class LynxInlineTextShadowNode : InlineTextShadowNode() {
    companion object {

    }

    private var noTrim = false

    override fun appendText(sb: SpannableStringBuilder, node: RawTextShadowNode) {
        if (noTrim) {
            // With no-trim set, the raw text goes to the parent's appending unchanged.
            super.appendText(sb, node)
            return
        }
        val content = TextDecoder.decode(node.text)
        sb.append(content)
    }

    override fun buildStyledSpan(start: Int, end: Int, spanList: MutableList<SetSpanOperation?>?) {
        super.buildStyledSpan(start, end, spanList)
        // Added after the parent's spans, over the same start to end range.
        spanList?.add(SetSpanOperation(start, end, InlineTextSignature(this)))
    }

    @LynxProp(name = "no-trim", defaultBoolean = false)
    fun setNoTrim(noTrim: Boolean) {
        // The node is marked dirty after each call, even when the value is unchanged.
        this.noTrim = noTrim
        markDirty()
    }
}
