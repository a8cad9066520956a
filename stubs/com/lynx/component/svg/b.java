package com.lynx.component.svg;

import com.lynx.tasm.behavior.Behavior;

/** Stand-in for the Lynx engine: its svg component, which gives the behaviour of the "svg" tag. */
public final class b {
    private b() {
    }

    public static Behavior a() {
        return new Behavior("svg");
    }
}
