package com.ss.android.ugc.aweme.adaptation;

/** The screen adaptation mode: 1 on a tall (full-screen) screen, 0 otherwise. */
public final class AdaptationManager {
    private static final AdaptationManager INSTANCE = new AdaptationManager();

    public static AdaptationManager getInstance() {
        return INSTANCE;
    }

    public int getAdaptationMode() {
        return DisplayAdapterUtils.getInstance().getFullScreen() ? 1 : 0;
    }
}
