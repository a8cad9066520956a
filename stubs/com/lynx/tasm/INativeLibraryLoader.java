package com.lynx.tasm;

/** Stand-in for the Lynx engine: loads the engine's native libraries. */
public interface INativeLibraryLoader {
    void loadLibrary(String libName);
}
