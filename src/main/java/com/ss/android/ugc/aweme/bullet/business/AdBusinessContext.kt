package com.ss.android.ugc.aweme.bullet.business

/** The businesses of one ad landing page (download, web stats ...), found by their class. */
interface AdBusinessContext {
    fun <T> getInstance(clazz: Class<T>): T?

    fun <T> getBusiness(clazz: Class<T>): T? = getInstance(clazz)
}
