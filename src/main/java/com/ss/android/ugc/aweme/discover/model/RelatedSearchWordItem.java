package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** A related search word. */
public class RelatedSearchWordItem implements Serializable {
}
