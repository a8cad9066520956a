package com.ss.android.ugc.aweme.discover.mixfeed.player

import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.utils.RoundOutlineProvider

/** The live preview's rounded corners, as the search video cards' (4 dp). */
class RoundedOutlineProvider : RoundOutlineProvider(UnitUtils.dp2px(4.0))
