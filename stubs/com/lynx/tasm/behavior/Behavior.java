package com.lynx.tasm.behavior;

/** Stand-in for the Lynx engine: binds a template tag name to the element class that renders it. */
public class Behavior {
    private final String name;

    public Behavior(String name, boolean flatten) {
        this(name);
    }

    public Behavior(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The UI element of the tag's nodes; none by default. */
    /** A flattened element (drawn into its parent, with no view of its own); none by default. */
    public com.lynx.tasm.behavior.ui.LynxFlattenUI createFlattenUI(LynxContext context) {
        return null;
    }

    public com.lynx.tasm.behavior.ui.LynxUI<?> createUI(LynxContext context) {
        return null;
    }

    /** The layout node of the tag's nodes; none by default. */
    public com.lynx.tasm.behavior.shadow.ShadowNode createShadowNode() {
        return null;
    }
}
