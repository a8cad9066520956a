package com.ss.android.ugc.aweme.commercialize.utils.backurl

/** The ad that a back link returns to: its creative id, log extra, video group and tag. */
class BackUrlConfig(val creativeId: Long, val logExtra: String?, val groupId: Long, val tag: String?) {
    class Builder {
        var creativeId: Long = 0L
        var logExtra: String? = null
        var groupId: Long = 0L
        var tag: String? = null

        fun setup(block: Builder.() -> Unit): Builder = apply(block)

        val config: BackUrlConfig get() = BackUrlConfig(creativeId, logExtra, groupId, tag)
    }
}
