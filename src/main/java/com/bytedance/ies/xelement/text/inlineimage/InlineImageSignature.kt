/*
 * Copies the image node's signature at construction; getSignature returns that snapshot, not later
 * node values.
 */
package com.bytedance.ies.xelement.text.inlineimage

import com.bytedance.ies.xelement.text.text.SignatureProvider

class InlineImageSignature(val node: LynxInlineImageShadowNode) : SignatureProvider {

    private var signature: Int = node.signature
    override fun getSignature(): Int {
        return signature
    }
}
