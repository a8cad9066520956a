package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** A challenge in search results. */
public class SearchChallenge implements Serializable {
}
