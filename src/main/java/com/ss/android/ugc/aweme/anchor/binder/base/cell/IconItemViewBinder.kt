package com.ss.android.ugc.aweme.anchor.binder.base.cell

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.AnchorActionCallback

/** An icon of the horizontal collection row. */
class IconItemViewBinder(anchorActionCallback: AnchorActionCallback?) :
    CellItemViewBinder(anchorActionCallback, "", R.layout.anchor_item_icon)
