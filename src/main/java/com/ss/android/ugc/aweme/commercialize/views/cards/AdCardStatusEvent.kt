package com.ss.android.ugc.aweme.commercialize.views.cards

/** A card page's status, as the page reports it: the card type (5: the end-of-video web card) and its status (1: ready). */
class AdCardStatusEvent(@JvmField val type: Int, @JvmField val status: Int)
