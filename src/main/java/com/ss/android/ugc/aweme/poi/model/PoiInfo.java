package com.ss.android.ugc.aweme.poi.model;

import java.io.Serializable;

/** The place a POI page is about, handed to it in its arguments ("poi_bundle"). */
public class PoiInfo implements Serializable {
    public String poiId;
    public String awemeid;
    public String spuPlatformSources;
}
