/*
 * Discards every error from the enter-room request subscription.
 */
package com.ss.android.ugc.aweme.feed.adapter

import io.reactivex.functions.Consumer

internal object EnterRequestErrorIgnorer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {}

}
