package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** A car of a car card: its picture, name, price and the mini-app page about it. */
public class Car implements Serializable {
    @SerializedName("car_icon")
    public UrlModel carIcon;
    @SerializedName("title")
    public String title;
    @SerializedName("price")
    public String price;
    @SerializedName("micro_app_schema")
    public String microAppSchemaModel;
}
