package com.ss.android.ugc.aweme.poi;

import java.io.Serializable;

/** What a POI page was opened with: the POI, the video it came from and the page it came from. */
public class PoiParams implements Serializable {
    public String poiId;
    public String awemeId;
    public String from;

    public String getPoiId() {
        return poiId;
    }

    public String getAwemeId() {
        return awemeId;
    }

    public String getFrom() {
        return from;
    }
}
