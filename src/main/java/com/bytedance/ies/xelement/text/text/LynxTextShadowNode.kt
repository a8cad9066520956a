package com.bytedance.ies.xelement.text.text

import com.lynx.tasm.behavior.shadow.text.TextShadowNode

/** The x-text node. Its pattern is what trimming removes from text: leading and trailing whitespace. */
class LynxTextShadowNode : TextShadowNode() {
    /** Wraps the node for the views that show its text (set by the element's behaviour). */
    var viewCreator: ((LynxTextShadowNode) -> Any)? = null

    companion object {
        @JvmField
        val pattern = Regex("^\\s+|\\s+$")
    }
}
