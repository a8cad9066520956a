/*
 * Null-safe decoding: strips LynxTextShadowNode.pattern matches, then passes the rest to
 * UnicodeFontUtils.decode.
 */
package com.bytedance.ies.xelement.text.text

import com.lynx.tasm.behavior.utils.UnicodeFontUtils

object TextDecoder {

    fun decode(originText: String?): String? {
        if (originText == null) return null
        return UnicodeFontUtils.decode(originText.replace(LynxTextShadowNode.pattern, ""))
    }
}
