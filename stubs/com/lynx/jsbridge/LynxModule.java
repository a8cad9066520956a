package com.lynx.jsbridge;

import android.content.Context;

/** Stand-in for the Lynx engine: a native module that JS reaches by name; it keeps the context it was made with. */
public class LynxModule {
    protected final Context mContext;

    public LynxModule(Context context) {
        this.mContext = context;
    }
}
