package com.ss.android.ugc.aweme.anchor

import com.ss.android.ugc.aweme.anchor.api.model.AnchorCell

/** Implemented by the anchor picker's activity; its fragments and binders call it. */
interface AnchorActionCallback {
    /** Shows all of a module's cells on their own page (the recently added "more" button). */
    fun goRecommended(cells: List<AnchorCell>?)

    /** The recently added list was cleared on the server. */
    fun onRecentlyAddCleared()
}
