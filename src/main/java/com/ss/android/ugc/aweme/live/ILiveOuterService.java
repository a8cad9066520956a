package com.ss.android.ugc.aweme.live;

/** The live plugin's entry for the app's own pages. */
public interface ILiveOuterService {
    ILiveWatcherUtils getLiveWatcherUtils();
}
