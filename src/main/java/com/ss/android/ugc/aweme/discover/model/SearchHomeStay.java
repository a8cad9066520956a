package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** The hotel card. */
public class SearchHomeStay implements Serializable {
}
