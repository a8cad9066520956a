package com.ss.android.ugc.aweme.ad.search.model;

import java.io.Serializable;

/** The ad module that a search card carries. */
public class AdModuleInfo implements Serializable {
}
