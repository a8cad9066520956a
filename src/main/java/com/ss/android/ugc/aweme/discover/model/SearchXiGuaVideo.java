package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** A Xigua video in search results. */
public class SearchXiGuaVideo implements Serializable {
}
