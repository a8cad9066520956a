package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** The operation (activity) card. */
public class SearchOperationInfo implements Serializable {
}
