package com.ss.android.ugc.aweme.favorites.a

/** One collected POI in the favorites POI list. */
class CollectItem
