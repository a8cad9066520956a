package com.ss.android.ugc.aweme.newfollow.model;

import java.io.Serializable;

/** An article in search results. */
public class ArticleItem implements Serializable {
    public String requestId;
}
