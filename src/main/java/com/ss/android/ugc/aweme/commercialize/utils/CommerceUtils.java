package com.ss.android.ugc.aweme.commercialize.utils;

public class CommerceUtils {
    public static final CommerceUtils instance = new CommerceUtils();

    /** The ad parameter of the hot-search request: none, as no ad is shown in the list here. */
    public String getHotSearchParam() {
        return null;
    }
}
