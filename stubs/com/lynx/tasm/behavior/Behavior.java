package com.lynx.tasm.behavior;

/** Stand-in for the Lynx engine: binds a template tag name to the element class that renders it. */
public class Behavior {
    private final String name;

    public Behavior(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
