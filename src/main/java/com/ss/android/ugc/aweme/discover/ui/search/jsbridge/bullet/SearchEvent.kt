package com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet

/** A card's page opened something (a video) and waits to hear back: the card is named by its reactId. */
class SearchEvent(@JvmField val reactId: String?)
