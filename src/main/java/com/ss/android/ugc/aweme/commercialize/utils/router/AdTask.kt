package com.ss.android.ugc.aweme.commercialize.utils.router

/** One ad click's routing: execute is true when something opened for the click. */
interface AdTask {
    fun execute(): Boolean
}
