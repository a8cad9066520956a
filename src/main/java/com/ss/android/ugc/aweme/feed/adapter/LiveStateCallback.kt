/*
 * Notified by LiveStateConsumer when a card's room is not live.
 */
package com.ss.android.ugc.aweme.feed.adapter

interface LiveStateCallback {

    fun onLiveEnded()
}
