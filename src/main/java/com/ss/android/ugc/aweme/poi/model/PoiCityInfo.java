package com.ss.android.ugc.aweme.poi.model;

import java.io.Serializable;

/** A POI's city, cached by POI id and source. */
public class PoiCityInfo implements Serializable {
    public String cityCode;
    public String cityName;
}
