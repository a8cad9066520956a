/*
 * Discards every error from the audience ping request.
 */
package com.ss.android.ugc.aweme.feed.adapter

import io.reactivex.functions.Consumer

internal object PollErrorIgnorer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {}

}
