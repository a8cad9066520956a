package com.ss.android.ugc.aweme.arch.widgets.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Where a screen keeps its [DataCenter]: the activity's or fragment's view-model store. */
object DataCenterStore {
    @JvmStatic
    fun of(owner: ViewModelStoreOwner): ViewModelProvider = ViewModelProvider(owner)
}
