/*
 * Contract through which a suggestion row receives its entity, keyword and position.
 */
package com.ss.android.ugc.aweme.discover.adapter.sug

import com.ss.android.ugc.aweme.discover.model.SearchSugEntity

interface SugBinder {

    fun bind(sugEntity: SearchSugEntity?, keyword: String?, position: Int)
}
