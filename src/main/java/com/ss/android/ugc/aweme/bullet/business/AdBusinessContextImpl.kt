package com.ss.android.ugc.aweme.bullet.business

/** A landing page's businesses, each registered once under its class. */
class AdBusinessContextImpl : AdBusinessContext {
    private val businesses = HashMap<Class<*>, Any>()

    fun <T : Any> register(clazz: Class<T>, business: T) {
        businesses[clazz] = business
    }

    override fun <T> getInstance(clazz: Class<T>): T? = businesses[clazz]?.let { clazz.cast(it) }
}
