package com.ss.android.ugc.aweme.discover.mixfeed.ui

import com.ss.android.ugc.aweme.discover.presenter.PresenterCallback

/**
 * 空实现
 */
class EmptyPresenterCallback : PresenterCallback {
}
