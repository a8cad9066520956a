package com.ss.android.ugc.aweme.miniapp_api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** A province, city or district with its code; a province lists its cities, a city its districts. */
public class CityModel implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("name")
    public String name;
    @SerializedName("children")
    public ArrayList<CityModel> children;
}
