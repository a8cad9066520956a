package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** The car model card. */
public class SearchCarModelAladdin implements Serializable {
}
