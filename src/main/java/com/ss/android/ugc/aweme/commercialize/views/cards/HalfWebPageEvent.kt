package com.ss.android.ugc.aweme.commercialize.views.cards

/**
 * An event of an ad's half web page, for the screen whose context hash it carries: type 1 gives
 * the page size; action 1 opens the card, 2 closes it (with its payload and trigger).
 */
class HalfWebPageEvent @JvmOverloads constructor(
    @JvmField val contextHash: Int,
    @JvmField val type: Int = 0,
    @JvmField val width: Int = 0,
    @JvmField val height: Int = 0,
    @JvmField val action: Int = 0,
    @JvmField val payload: String? = null,
    @JvmField val trigger: String? = null
)
