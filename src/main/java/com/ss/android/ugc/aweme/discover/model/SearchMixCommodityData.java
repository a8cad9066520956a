package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/** The goods card. */
public class SearchMixCommodityData implements Serializable {
}
