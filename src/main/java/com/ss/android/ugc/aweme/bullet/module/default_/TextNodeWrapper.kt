package com.ss.android.ugc.aweme.bullet.module.default_

import com.bytedance.ies.xelement.text.text.LynxTextShadowNode

/** An x-text node as the text views see it: its styled text, built once. */
class TextNodeWrapper(private val node: LynxTextShadowNode) {
    val text: CharSequence by lazy { node.spannableString }
}
