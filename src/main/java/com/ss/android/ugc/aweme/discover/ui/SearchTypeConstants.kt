package com.ss.android.ugc.aweme.discover.ui

/** The search result tabs by index; the general (mixed) tab comes first. */
object SearchTypeConstants {
    const val GENERAL_INDEX = 0
}
