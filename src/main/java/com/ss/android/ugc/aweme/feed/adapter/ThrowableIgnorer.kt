/*
 * Error consumer that drops every throwable it receives.
 */
package com.ss.android.ugc.aweme.feed.adapter

import io.reactivex.functions.Consumer

internal object ThrowableIgnorer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {}

}
