/*
 * Owns one SessionView, built on the first attach and configured with sharedConfig, and moves it
 * between container groups instead of making new views. attach binds an Aweme and starts playback,
 * detachIfAttached pauses and removes the view, and stop and release reach through view.player to
 * the underlying videoPlayer. Until the view exists, pause, resume, prepare, stop, release and the
 * listener setters do nothing and return null. readyCallback, if set, runs just before each
 * bind-and-play. Guarded methods first offer the call to PatchProxy.proxy and use its result when
 * isSupported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.session

import android.content.Context
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.player.sdk.api.PlayerEventListener
import java.util.concurrent.TimeUnit

/**
 * 一个播放会话, 整个生命周期内复用同一个 view
 */
class SessionPlayer(
    val context: Context,
    private val sharedConfig: PlayerParams
) {

    /**
     * Null until the first attach to a group; release does not clear it.
     */
    private var view: SessionView? = null

    /**
     * Clears every child of the view's current parent, not only the view; does nothing when the
     * view is null or its parent is not a ViewGroup.
     */
    private fun removeView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70485).isSupported) {
            return
        }
        ((this.view?.parent as? ViewGroup)?.removeAllViews())
    }

    /**
     * Null when no view exists yet; otherwise whether the view reports aweme as its current item.
     */
    fun isShown(aweme: Aweme): Boolean? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(aweme),
            this,
            changeQuickRedirect,
            false,
            70480
        )
        return if (result.isSupported) {
            result.result as Boolean?
        } else {
            this.view?.isCurrent(aweme)
        }
    }

    fun pause(): Unit? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            70489
        )
        return if (result.isSupported) {
            result.result as Unit?
        } else {
            this.view?.pause()
        }
    }

    /**
     * Assigned on the current view only, so a listener set before the first attach is dropped and
     * null is returned.
     */
    fun setDurationListener(listener: ((Long) -> Unit)?): Unit? {
        return this.view?.let { it.durationListener = listener }
    }

    /** Like the duration listener: the end listener takes effect only once a view exists. */
    fun setDurationEndListener(listener: (() -> Unit)?): Unit? {
        return this.view?.let { it.durationEndListener = listener }
    }

    fun resume(): Unit? = this.view?.play()

    /**
     * Maps whatever view.prepare returns to Unit, giving null when the view or that result is
     * null.
     */
    fun prepare(): Unit? = this.view?.prepare()?.let { Unit }

    /** Moves the session's view, with what it shows, into [group]. */
    fun attachView(group: ViewGroup) {
        val view = this.view ?: return
        // Already inside group, so removeView is skipped, which would otherwise clear group's
        // other children.
        if (isAttachedTo(group)) return
        removeView()
        // -1, -1 are MATCH_PARENT width and height, so the view fills group.
        group.addView(view, -1, -1)
    }

    fun attach(
        group: ViewGroup,
        aweme: Aweme
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(group, aweme), this, changeQuickRedirect, false, 70482).isSupported) return
        // Same group: rebinding and restarting happen only when the view does not report aweme as
        // current.
        if (isAttachedTo(group)) {
            if (!PatchProxy.proxy(arrayOf<Any>(aweme), this, changeQuickRedirect, false, 70474).isSupported) {
                if (this.view?.parent == null) {
                    throw IllegalStateException("texture view is not attached yet")
                }
                if (view?.isCurrent(aweme) != true) {
                    this.readyCallback?.invoke()
                    this.view?.bind(aweme)?.play()
                }
            }
        } else {
            if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70488).isSupported) {
                // Built only once here and kept across groups.
                if (view == null) {
                    val sessionView = SessionView(context)
                    val configResult = PatchProxy.proxy(
                        arrayOf<Any>(sharedConfig),
                        sessionView,
                        SessionView.changeQuickRedirect,
                        false,
                        70449
                    )
                    this.view = if (configResult.isSupported) {
                        configResult.result as SessionView
                    } else {
                        sessionView.apply { config = sharedConfig }
                    }
                }
            }

            // Takes the view out of its old parent first, because Android's addView throws for a
            // child that already has a parent.
            removeView()
            if (!PatchProxy.proxy(arrayOf<Any>(group, aweme), this, changeQuickRedirect, false, 70483).isSupported) {
                readyCallback?.invoke()
                group.addView(this.view, -1, -1)
                view?.bind(aweme)?.play()
            }
        }
    }

    /**
     * Stays null, and is skipped by attach, until setReadyCallback sets it.
     */
    private var readyCallback: (() -> Unit)? = null

    fun setReadyCallback(callback: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 70487).isSupported) return
        this.readyCallback = callback
    }

    fun isAttachedTo(group: ViewGroup): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(group),
            this,
            changeQuickRedirect,
            false,
            70478
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // False when no view exists, since a null parent never equals group.
            view?.parent == group
        }
    }

    fun stop(): Unit? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70479)
        if (result.isSupported) {
            return result.result as Unit?
        }
        val view = this.view ?: return null
        if (!PatchProxy.proxy(arrayOf<Any>(), view, SessionView.changeQuickRedirect, false, 70438).isSupported) {
            // Stops the underlying videoPlayer when there is one, then calls onStop on the view
            // even if view.player is null.
            val player = view.player
            if (player != null &&
                !PatchProxy.proxy(arrayOf<Any>(), player, PlayerWrapper.changeQuickRedirect, false, 70404).isSupported
            ) {
                player.videoPlayer?.stop()
            }
            view.onStop()
        }
        return Unit
    }

    fun detachIfAttached(group: ViewGroup) {
        if (PatchProxy.proxy(arrayOf<Any>(group), this, changeQuickRedirect, false, 70481).isSupported) return
        // Detaching a container that no longer holds the view is a no-op.
        if (group == view?.parent) {
            pause()
            removeView()
        }
    }

    /**
     * 暂停并释放播放器
     */
    fun release(): Unit? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70484)
        if (result.isSupported) {
            return result.result as Unit?
        }
        val view = this.view ?: return null
        // Order matters: pause first, then drop the wrapper's own listener, then release the
        // videoPlayer.
        if (!PatchProxy.proxy(arrayOf<Any>(), view, SessionView.changeQuickRedirect, false, 70447).isSupported) {
            view.pause()
            val player = view.player
            if (player != null &&
                !PatchProxy.proxy(arrayOf<Any>(), player, PlayerWrapper.changeQuickRedirect, false, 70391).isSupported
            ) {
                // 只在播放器仍挂着自己的监听时才清掉
                player.videoPlayer
                    ?.takeIf { player.videoPlayer?.hasListener(player.eventListener) == true }
                    ?.setListener(null as PlayerEventListener?)
            }
            val releasingPlayer = view.player
            if (releasingPlayer != null &&
                !PatchProxy.proxy(arrayOf<Any>(), releasingPlayer, PlayerWrapper.changeQuickRedirect, false, 70390).isSupported
            ) {
                releasingPlayer.videoPlayer?.release()
            }
        }
        return Unit
    }

    /**
     * Renders milliseconds as minutes within the hour and seconds within the minute, dropping
     * hours: 3,725,000 ms is 1 h 2 min 5 s and gives "02:05".
     */
    companion object DurationFormatter {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun format(
            l: Long
        ): String {
            val result = PatchProxy.proxy(arrayOf<Any>(l), this, changeQuickRedirect, false, 70473)
            if (result.isSupported) return result.result as String
            return String.format(
                "%02d:%02d",
                *arrayOf(
                    TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            l
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(l)
                    )
                )
            )
        }
    }


}
