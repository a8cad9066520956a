package com.ss.android.ugc.aweme.commercialize.model;

import java.io.Serializable;

/** The ad info of a search result. */
public class CommercialInfo implements Serializable {
}
