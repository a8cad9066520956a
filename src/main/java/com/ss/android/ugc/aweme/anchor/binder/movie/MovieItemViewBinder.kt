package com.ss.android.ugc.aweme.anchor.binder.movie

import com.ss.android.ugc.aweme.anchor.AnchorActionCallback
import com.ss.android.ugc.aweme.anchor.binder.base.cell.CellItemViewBinder

/** A picker row for a film. */
class MovieItemViewBinder(anchorActionCallback: AnchorActionCallback?, fragmentType: String) :
    CellItemViewBinder(anchorActionCallback, fragmentType)
