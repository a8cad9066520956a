package com.bytedance.ies.xelement.text.text

import com.lynx.tasm.behavior.shadow.text.TextShadowNode

/** The x-text node. Its pattern is what trimming removes from text: leading and trailing whitespace. */
class LynxTextShadowNode : TextShadowNode() {
    companion object {
        @JvmField
        val pattern = Regex("^\\s+|\\s+$")
    }
}
