package com.bytedance.ies.xelement.text.inlineimage

import com.lynx.tasm.behavior.shadow.ShadowNode

/** The x-inline-image node inside a text. */
class LynxInlineImageShadowNode : ShadowNode()
