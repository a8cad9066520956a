package com.lynx.jsbridge;

import com.lynx.tasm.behavior.LynxContext;

/** Stand-in for the Lynx engine: a native module that JS reaches by name, made with the page's Lynx context. */
public class LynxContextModule extends LynxModule {
    protected final LynxContext mLynxContext;

    public LynxContextModule(LynxContext context) {
        super(context);
        this.mLynxContext = context;
    }
}
