package com.lynx.tasm.behavior.ui;

import com.lynx.tasm.behavior.LynxContext;

/** Stand-in for the Lynx engine: an element drawn into its parent's view, with no view of its own. */
public abstract class LynxFlattenUI {
    private final LynxContext context;

    protected LynxFlattenUI(LynxContext context) {
        this.context = context;
    }

    public LynxContext getLynxContext() {
        return context;
    }
}
