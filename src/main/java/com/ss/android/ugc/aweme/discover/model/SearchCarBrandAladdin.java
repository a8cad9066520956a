package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The car brand card: the brand, its hot tag and source, its cars and the mini app of its car list. */
public class SearchCarBrandAladdin implements Serializable {
    @SerializedName("doc_id")
    public String docId;
    @SerializedName("name")
    public String name;
    @SerializedName("hot_tag")
    public String hotTag;
    /** Where the card's data comes from, shown under the title. */
    @SerializedName("src")
    public String src;
    @SerializedName("car_info")
    public List<Car> carInfo;
    /** The mini-app page of the brand's full car list. */
    @SerializedName("micro_app_schema")
    public String microAppSchemaModelList;
}
