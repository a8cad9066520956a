package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.io.Serializable;
import java.util.List;

/** The car model card: the car, its source and the videos of its specification. */
public class SearchCarModelAladdin implements Serializable {
    @SerializedName("doc_id")
    public String docId;
    @SerializedName("car_info")
    public Car carInfo;
    @SerializedName("src")
    public String src;
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;
}
