/*
 * Rx error consumer that ignores every throwable; the private constructor leaves the companion's
 * instance as the only one.
 */
package com.ss.android.ugc.aweme.poi.ui

import io.reactivex.functions.Consumer

class ErrorConsumer<T> private constructor() : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable?) {
    }

    companion object {
        val instance = ErrorConsumer<Any>()
    }
}
