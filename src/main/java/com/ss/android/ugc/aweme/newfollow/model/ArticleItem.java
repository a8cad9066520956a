/*
 * Gson fills title and url from their keys, and requestId by its field name.
 */
package com.ss.android.ugc.aweme.newfollow.model;

import java.io.Serializable;

/** An article in search results. */
public class ArticleItem implements Serializable {
    public String requestId;
    @com.google.gson.annotations.SerializedName("title")
    public String title;
    @com.google.gson.annotations.SerializedName("url")
    public String url;
}
