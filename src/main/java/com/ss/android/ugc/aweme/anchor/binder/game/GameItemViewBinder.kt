package com.ss.android.ugc.aweme.anchor.binder.game

import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.binder.base.cell.CellItemViewBinder

/** A picker row for a game. */
class GameItemViewBinder(anchorActionCallback: AnchorActionCallback?, fragmentType: String) :
    CellItemViewBinder(anchorActionCallback, fragmentType)
