package com.lynx.tasm.behavior.shadow.text;

/** Stand-in for the Lynx engine: a text run inside a text element. */
public class InlineTextShadowNode extends BaseTextShadowNode {
}
