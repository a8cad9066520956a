package com.ss.android.ugc.aweme.anchor.binder.miniapp

import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.binder.base.cell.CellItemViewBinder

/** A picker row for a mini app. */
class MiniappItemViewBinder(anchorActionCallback: AnchorActionCallback?, fragmentType: String) :
    CellItemViewBinder(anchorActionCallback, fragmentType)
