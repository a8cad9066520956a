package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the Lynx engine: the context that a Lynx page's UI elements are created with. */
public class LynxContext extends ContextWrapper {
    public LynxContext(Context base) {
        super(base);
    }

    private final java.util.Map<String, com.lynx.jsbridge.JSModule> jsModules = new java.util.HashMap<>();

    /** The JS module of that name (no JS engine here: it records the calls made on it). */
    public synchronized com.lynx.jsbridge.JSModule getJSModule(String name) {
        com.lynx.jsbridge.JSModule module = jsModules.get(name);
        if (module == null) {
            module = new com.lynx.jsbridge.JSModule(name);
            jsModules.put(name, module);
        }
        return module;
    }
}
