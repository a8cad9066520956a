package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** A place in search results. */
public class SearchPoi implements Serializable {
    public String logPb;
}
