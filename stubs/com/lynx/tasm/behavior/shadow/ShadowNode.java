package com.lynx.tasm.behavior.shadow;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Lynx engine: a layout node with children, a dirty flag and a signature that tells nodes apart. */
public class ShadowNode {
    private static int nextSignature = 1;
    private final int signature;
    private final List<ShadowNode> children = new ArrayList<>();
    private boolean dirty;

    public ShadowNode() {
        synchronized (ShadowNode.class) {
            signature = nextSignature++;
        }
    }

    public int getSignature() {
        return signature;
    }

    public boolean isVirtual() {
        return false;
    }

    public void addChildAt(ShadowNode child, int index) {
        children.add(index, child);
    }

    public int getChildCount() {
        return children.size();
    }

    public ShadowNode getChildAt(int index) {
        return children.get(index);
    }

    public void markDirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
}
