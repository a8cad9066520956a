/*
 * Mutable holder for one search result's logging context. Its fields are exposed to Java through
 * @JvmField, and it has no behavior of its own.
 */
package com.ss.android.ugc.aweme.discover.mob

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.commercialize.model.CommercialInfo
import com.ss.android.ugc.aweme.search.model.SearchEnterModel
import com.ss.android.ugc.aweme.search.model.SearchParams

class SearchResultParam {
    @JvmField
    var keyword: String? = null
    @JvmField
    var requestId: String? = null
    /**
     * enterFrom starts as "" while the other strings start as null, so a null check treats it as
     * already set.
     */
    @JvmField
    var enterFrom: String? = ""
    @JvmField
    var logPb: String? = null
    @JvmField
    var searchResultId: String? = null
    @JvmField
    var searchModel: SearchEnterModel? = null
    /**
     * Other defaults: loaded and fromCache are false, and position, index and timestamp are 0
     * until callers fill them.
     */
    @JvmField
    var enabled = true
    @JvmField
    var adInfo: CommercialInfo? = null
    @JvmField
    var position: Int = 0
    @JvmField
    var index: Int = 0
    @JvmField
    var searchId: String? = null
    @JvmField
    var loaded: Boolean = false
    @JvmField
    var groupId: String? = null
    @JvmField
    var authorId: String? = null
    @JvmField
    var fromCache: Boolean = false
    @JvmField
    var timestamp: Long = 0
    @JvmField
    var searchResponse: SearchParams? = null

    companion object {
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
