package com.lynx.tasm;

/** Stand-in for the Lynx engine: a group of Lynx views that share one JS context, by name. */
public class LynxGroup {
    private final String name;

    public LynxGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
