package com.lynx.tasm.behavior.shadow.text;

import com.lynx.tasm.behavior.shadow.ShadowNode;

/** Stand-in for the Lynx engine: a node holding raw text. */
public class RawTextShadowNode extends ShadowNode {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
