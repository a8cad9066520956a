package com.ss.android.ugc.aweme.miniapp.anchor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct

/** The anchors recommended to an activity's publish page; made on first need. */
class RecommendAnchorViewModel : ViewModel() {
    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    @JvmField
    var recommendAnchors: MutableLiveData<List<AnchorStruct>>? = null
}
