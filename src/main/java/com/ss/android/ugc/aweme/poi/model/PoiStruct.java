package com.ss.android.ugc.aweme.poi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A place: its id, name, address and where it is. */
public class PoiStruct implements Serializable {
    @SerializedName("poi_id")
    public String poiId;
    @SerializedName("poi_name")
    public String poiName;
    @SerializedName("address")
    public String address;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    /** The id of the search request that found this place. */
    public String requestId;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /** Takes the place of a POI sticker. */
    public void fromStickerPoiStruct(PoiStruct sticker) {
        if (sticker == null) {
            return;
        }
        poiId = sticker.poiId;
        poiName = sticker.poiName;
        address = sticker.address;
        latitude = sticker.latitude;
        longitude = sticker.longitude;
    }
}
