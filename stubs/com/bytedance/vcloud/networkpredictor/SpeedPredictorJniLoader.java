// Stand-in for the loader of the player engine's native speed-predictor library. The library's
// work is done here by SpeedPredictorNative, so it always counts as loaded.
package com.bytedance.vcloud.networkpredictor;

public class SpeedPredictorJniLoader {
    public static volatile boolean isLibraryLoaded;

    public static synchronized void loadLibrary() {
        isLibraryLoaded = true;
    }
}
