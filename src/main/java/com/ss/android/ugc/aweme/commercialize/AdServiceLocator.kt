package com.ss.android.ugc.aweme.commercialize

/** Hands out the ad card service (the card factory) to the feed's ad cards. */
object AdServiceLocator {
    private val cardFactory = AdCardFactory()

    @JvmStatic
    fun get(create: Boolean): Any? = cardFactory

    @JvmStatic
    fun getService(create: Boolean): Any? = get(create)
}
