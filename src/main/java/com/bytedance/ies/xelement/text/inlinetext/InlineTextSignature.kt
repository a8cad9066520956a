/*
 * Snapshots the inline text node's signature when constructed and reports that fixed value.
 */
package com.bytedance.ies.xelement.text.inlinetext

import com.bytedance.ies.xelement.text.text.SignatureProvider

class InlineTextSignature(val node: LynxInlineTextShadowNode) : SignatureProvider {

    private var signature: Int = node.signature
    override fun getSignature(): Int {
        return signature
    }
}
