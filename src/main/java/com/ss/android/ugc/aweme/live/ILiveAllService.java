package com.ss.android.ugc.aweme.live;

/** The live plugin's services for the app's pages. */
public interface ILiveAllService {
    /** The live feed page's calls (live appointments). */
    ILiveFeedPageService getLiveFeedPageService();
}
