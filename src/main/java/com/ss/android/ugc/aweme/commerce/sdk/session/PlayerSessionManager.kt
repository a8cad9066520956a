/*
 * Keeps SessionPlayer objects in a map keyed by session id and forwards lifecycle calls to the
 * player under that id. register must come first, since only it creates players, and the
 * forwarding calls quietly do nothing for an unknown id. release frees the player and drops the
 * entry, after which register with the same id builds a fresh player. Most methods first hand the
 * call to PatchProxy.proxy and return early when its result isSupported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.session

import android.content.Context
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

object PlayerSessionManager {
    /**
     * Entries are added only by createSession and removed only by release.
     */
    private val sessions = HashMap<String, SessionPlayer>()

    private fun createSession(
        context: Context,
        sessionId: String,
        sharedConfig: PlayerParams
    ): SessionPlayer? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(context, sessionId, sharedConfig),
            this,
            changeQuickRedirect,
            false,
            70492
        )
        return if (result.isSupported) {
            result.result as SessionPlayer?
        } else {
            // A duplicate id throws rather than replacing a live player; register checks the map
            // first, so calls through register never reach this.
            if (sessions.containsKey(sessionId)) {
                throw IllegalStateException("should only be called once with the same sessionId")
            }
            // Stored before being returned, so getSession finds it at once.
            SessionPlayer(context, sharedConfig).apply {
                sessions[sessionId] = this
            }
        }
    }

    fun getSession(sessionId: String): SessionPlayer? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(sessionId),
            this,
            changeQuickRedirect,
            false,
            70500
        )
        return if (result.isSupported) {
            result.result as SessionPlayer?
        } else {
            sessions[sessionId]
        }
    }

    fun register(
        context: Context,
        sessionId: String,
        sharedConfig: PlayerParams
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context, sessionId, sharedConfig),
                this,
                changeQuickRedirect,
                false,
                70497
            ).isSupported
        ) return
        // A repeated register for a known id keeps the first player and ignores the new context
        // and sharedConfig.
        if (!sessions.containsKey(sessionId)) {
            createSession(context, sessionId, sharedConfig)
        }
    }

    fun attach(
        sessionId: String,
        group: ViewGroup,
        aweme: Aweme
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(sessionId, group, aweme),
                this,
                changeQuickRedirect,
                false,
                70493
            ).isSupported
        ) {
            return
        }
        // See SessionPlayer.attach for how a group that already holds the view is handled.
        sessions[sessionId]?.attach(group, aweme)
    }

    fun detach(
        sessionId: String,
        group: ViewGroup
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(sessionId, group),
                this,
                changeQuickRedirect,
                false,
                70495
            ).isSupported
        ) {
            return
        }
        // Pauses and removes the view only when group is its current parent; otherwise nothing
        // happens.
        sessions[sessionId]?.detachIfAttached(group)
    }

    fun release(sessionId: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(sessionId),
                this,
                changeQuickRedirect,
                false,
                70496
            ).isSupported
        ) return
        // Released before removal, so the view is paused and its video player freed before the
        // entry is lost; an unknown id is a no-op.
        sessions[sessionId]?.release()
        sessions.remove(sessionId)
    }

    fun pause(sessionId: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(sessionId),
                this,
                changeQuickRedirect,
                false,
                70498
            ).isSupported
        ) return
        sessions[sessionId]?.pause()
    }

    fun stop(sessionId: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(sessionId),
                this,
                changeQuickRedirect,
                false,
                70499
            ).isSupported
        ) return
        sessions[sessionId]?.stop()
    }

    /** Readies a recycled container: a session view that it still holds is paused and taken out. */
    fun prepareContainer(sessionId: String, group: ViewGroup) = detach(sessionId, group)

    /**
     * These three skip PatchProxy and go straight to the player, doing nothing while its view is
     * not yet built.
     */
    fun resume(sessionId: String) {
        sessions[sessionId]?.resume()
    }

    fun prepare(sessionId: String) {
        sessions[sessionId]?.prepare()
    }

    fun attachSessionView(sessionId: String, group: ViewGroup) {
        sessions[sessionId]?.attachView(group)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
