package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.shadow.ShadowNode;

/**
 * Stand-in for the Lynx engine: the layout node of an image inside text.
 */
public class FrescoInlineImageShadowNode extends ShadowNode {
}
