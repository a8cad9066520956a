package com.ss.android.ugc.aweme.discover.widget

import android.content.Context

/** The search panel that a feed's search entry shows: the result tab it opens on, and whether it is full screen. */
class SearchPopupWidget(val context: Context?, val tabIndex: Int, val fullScreen: Boolean)
