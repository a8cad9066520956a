package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the Lynx engine: the context that a Lynx page's UI elements are created with. */
public class LynxContext extends ContextWrapper {
    public LynxContext(Context base) {
        super(base);
    }
}
