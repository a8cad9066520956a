/*
 * Reports an integer signature, as the inline text and image spans do.
 */
package com.bytedance.ies.xelement.text.text

interface SignatureProvider {
    fun getSignature(): Int
}
