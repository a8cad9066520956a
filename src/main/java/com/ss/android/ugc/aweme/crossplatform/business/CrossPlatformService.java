package com.ss.android.ugc.aweme.crossplatform.business;

/** Finds what a page's businesses offer to the code outside the page. */
public class CrossPlatformService {
    public static final CrossPlatformService INSTANCE = new CrossPlatformService();

    /** The business of the page that does the given job, or null when the page made none. */
    public <T> T getOuterCrossPlatformBusiness(BusinessManager manager, Class<T> type) {
        for (Object business : manager.made) {
            if (type.isInstance(business)) {
                return type.cast(business);
            }
        }
        return null;
    }
}
