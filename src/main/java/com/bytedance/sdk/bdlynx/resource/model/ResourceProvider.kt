package com.bytedance.sdk.bdlynx.resource.model

import com.bytedance.sdk.bdlynx.f.b.ResourceEntry

/** Serves cards: fills a request's template, and names a card's offline resource entry. */
interface ResourceProvider {
    /** True when this provider filled the request's template. */
    fun load(request: ResourceRequest): Boolean

    fun getEntry(groupId: String, cardId: String, options: LoadOptions?): ResourceEntry?
}
