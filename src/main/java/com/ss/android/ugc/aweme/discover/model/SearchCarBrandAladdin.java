package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** The car brand card. */
public class SearchCarBrandAladdin implements Serializable {
}
