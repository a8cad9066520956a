package com.ss.android.ugc.aweme.commercialize.views.cards

/** A change of an ad card's status on the screen whose context hash it carries (type 1: the card's status). */
class CardStatusEvent(@JvmField val contextHash: Int, @JvmField val type: Int, @JvmField val status: Int)
