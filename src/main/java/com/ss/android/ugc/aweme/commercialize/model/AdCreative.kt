package com.ss.android.ugc.aweme.commercialize.model

/**
 * An ad's creative as its events report it: the creative id, log extra, group id and click track
 * URLs. A Builder fills one through fillers.
 */
class AdCreative {
    var creativeId: Long = 0
    var logExtra: String? = null
    var groupId: Long = 0
    var clickTrackUrls: List<String>? = null

    class Builder {
        val result = AdCreative()

        fun filler(filler: (AdCreative) -> Unit): Builder {
            filler(result)
            return this
        }
    }
}
