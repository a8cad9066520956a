package com.ss.android.ugc.aweme.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A search result's card that opens a web page (its schema URL). */
public class SearchCard implements Serializable {
    @SerializedName("schema_url")
    public String schemaUrl;

    public String getSchemaUrl() {
        return schemaUrl;
    }
}
