package com.ss.android.ugc.aweme.search.model;

import java.io.Serializable;

/** The base of the sub-card models (props, photo templates). */
public interface SearchModelBase extends Serializable {
}
