package com.ss.android.ugc.aweme.discover.mixfeed.ui

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment hot_spot_emphasize_style: non-zero shows the hot spot's level icon in its title. */
@ABKey(a = "hot_spot_emphasize_style")
object HotSpotEmphaSizeStyle
