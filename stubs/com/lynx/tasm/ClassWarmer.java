package com.lynx.tasm;

/**
 * Part of the Lynx engine stand-in: loads the engine's view and environment classes ahead of
 * their first use.
 */
public final class ClassWarmer {
    private ClassWarmer() {
    }

    public static void warmClass() {
        for (String name : new String[]{"com.lynx.tasm.LynxView", "com.lynx.tasm.LynxEnv",
                "com.lynx.tasm.LynxViewClient"}) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException ignored) {
                // not part of this build
            }
        }
    }
}
