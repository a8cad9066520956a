package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

/** A tap on an effect (prop) of a card: its id and its place in the card's list. */
interface TopicPropClickListener {
    fun onPropClick(id: String, position: Int)
}
