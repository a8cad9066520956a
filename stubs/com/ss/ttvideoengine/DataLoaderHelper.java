// Stand-in for the player engine's data loader helper: only the progress record type that
// MediaTaskCenter files by raw key.
package com.ss.ttvideoengine;

public class DataLoaderHelper {
    /** The load progress of one data loader task. */
    public static class DataLoaderTaskLoadProgress {
    }
}
