package com.ss.android.ugc.aweme.commerce.sdk.preview.refresh

/** What a pull-to-refresh frame tells of a pull: its start, a release far enough to refresh, the refresh's end. */
abstract class PtrRefreshListener {
    open fun onStartDragging() {
    }

    open fun onReleaseToRefresh(frame: PtrFrameLayout) {
    }

    open fun onRefreshComplete() {
    }
}
