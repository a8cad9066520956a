package com.lynx.tasm;

/** Stand-in for the Lynx engine: a group of Lynx views that share one JS context, by name. */
public class LynxGroup {
    private final String name;

    /** A group sharing the given preloaded JS files (named, not run: no JS engine here). */
    public static LynxGroup Create(String name, String[] preloadJsPaths) {
        return new LynxGroup(name);
    }

    public LynxGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
