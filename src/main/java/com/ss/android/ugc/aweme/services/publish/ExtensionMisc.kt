package com.ss.android.ugc.aweme.services.publish

import androidx.lifecycle.MutableLiveData

/**
 * What a publish page extension shares with the page: its data repository.
 */
class ExtensionMisc(val extensionDataRepo: ExtensionDataRepo = ExtensionDataRepo()) {
    /** The page's extension data: the anchor being updated and whether anchors may be added. */
    class ExtensionDataRepo {
        val updateAnchor = MutableLiveData<Any?>()
        val anchorState = MutableLiveData<Boolean>()
    }
}
