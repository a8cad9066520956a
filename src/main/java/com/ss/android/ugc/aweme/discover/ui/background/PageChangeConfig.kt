/*
 * Mutable pair of an enabled flag and a nullable ViewPager page-change listener, both required at
 * construction.
 */
package com.ss.android.ugc.aweme.discover.ui.background

import androidx.viewpager.widget.ViewPager

internal class PageChangeConfig(
    var enabled: Boolean,
    var pageChangeListener: ViewPager.OnPageChangeListener?
)
