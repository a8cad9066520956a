package com.ss.android.ugc.aweme.discover.model

/** The kinds of cards in the music tab's results, by the server's card_type. */
enum class CardType(val value: Int) {
    TYPE_NORMAL(0),
    TYPE_CLUSTER(1)
}
