/*
 * Keeps the playback settings of one video card in a mixed feed and resolves which shared player
 * the card uses. Playability, visibility, identifier and context all come from parentPlayer, so a
 * card without a parent cannot play and reports an empty identifier. The player is held in a
 * FollowPlayShareInfo found in FeedContainerRegistry under a key from keyProvider, or from the
 * parent identifier plus the item's aid. If none is registered, one is created and registered.
 * initPlayer reuses that info's player or obtains a new one, then stores it in the info, the
 * updater and videoPlayer.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.player

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem
import com.ss.android.ugc.aweme.flowfeed.utils.FeedContainerRegistry
import com.ss.android.ugc.aweme.flowfeed.utils.FollowPlayShareInfo
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.newfollow.util.FollowVideoUpdater
import com.ss.android.ugc.aweme.newfollow.util.NewFollowPlayerHolder
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.utils.FlagSet
import com.ss.android.ugc.aweme.video.PlayerManager

class FollowPlayer : ContainerStatusProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var playerView: View? = null
    var followPlayEnabled: Boolean = false
    var autoPlay: Boolean = true
    var aweme: Aweme? = null
    var isPaused = false
    var videoUpdater: FollowVideoUpdater? = null
    private val playerHolder by lazy { NewFollowPlayerHolder.getInstance() }
    var playShareInfo: PlayVideoObserver? = null
    var parentPlayer: ContainerStatusProvider? = null
    var feedTracker: ScrollStateManager? = null
    var feedUtils: AbstractFlowItem? = null
    var playerConfig: MixFeedPlayerHandler? = null
    var callbacks: PlayerCallbacks.Callback2? = null
    var videoPlayer: PlayerManager? = null

    /**
     * When set, its string replaces the default key. Cards that return the same string share one
     * FollowPlayShareInfo and its player.
     */
    var keyProvider: (() -> String)? = null

    var playKey: String = ""
        set(value) {
            // Like the playTag and playFrom setters, this keeps the old value when the proxy
            // reports isSupported.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    86550
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var playScene: String = ""
    var playSource: String = ""
    var playExtra: String = ""
    var playPosition = 0
    var isMuted = false
    var searchInfo: SearchParamBuilder? = null

    var playTag: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 86548).isSupported) {
                return
            }
            field = value
        }

    var playFrom: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 86551).isSupported) {
                return
            }
            field = value
        }
    var lastIndex = -1

    private fun buildShareKey(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86535)
        if (result.isSupported) {
            return result.result as String
        }
        // The same aweme under a different parent identifier gives a different key, so each
        // container gets its own share info.
        return this.keyProvider?.invoke()
            ?: FollowPlayShareInfo.buildKey(this.parentPlayer?.getIdentifier(), this.aweme?.aid)
    }

    private fun createShareInfo(): FollowPlayShareInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86542)
        if (result.isSupported) {
            return result.result as FollowPlayShareInfo?
        }
        // With no aweme there is nothing to key on, so nothing is created or registered.
        if (this.aweme == null) {
            return null
        }
        val key = buildShareKey()
        val currentAweme = this.aweme ?: return null
        return FollowPlayShareInfo(
            currentAweme,
            FlagSet(1), key
        ).also {
            // Registering under the key lets later getShareInfo calls find this instance instead
            // of creating another.
            FeedContainerRegistry.getInstance().register(key, it)
        }
    }

    override fun canPlay(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86537)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // followPlayEnabled must be true, and the parent must exist and allow playback.
        return followPlayEnabled && parentPlayer != null && parentPlayer?.canPlay() == true
    }

    override fun getIdentifier(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86546)
        if (result.isSupported) {
            return result.result as String
        }
        return parentPlayer?.getIdentifier()
            ?: ""
    }

    override fun isUserVisible(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86540)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return parentPlayer != null && parentPlayer?.isUserVisible() == true
    }

    override fun getContext(): Context? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86549)
        if (result.isSupported) {
            return result.result as Context?
        }
        return parentPlayer?.getContext()
    }

    fun getShareInfo(): FollowPlayShareInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86545)
        if (result.isSupported) {
            return result.result as FollowPlayShareInfo?
        }
        // A state under the key that is not a FollowPlayShareInfo counts as absent, and a new info
        // is then created.
        val key = if (this.aweme == null) {
            null
        } else {
            FeedContainerRegistry.getInstance().getState(buildShareKey()) as? FollowPlayShareInfo
        }
        if (key != null) {
            return key
        }
        return createShareInfo()
    }

    /**
     * Once videoPlayer is set, this does nothing. aweme, keyProvider and parentPlayer should be
     * set before the call, because they decide which shared info and player are picked up.
     */
    fun initPlayer() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86534).isSupported) {
            return
        }
        if (this.videoPlayer == null) {
            val shareInfo = getShareInfo()
            // A player already stored in the share info is reused. Otherwise a new one is obtained
            // and written back, so cards with the same key end up sharing it.
            val player = shareInfo?.player ?: NewFollowPlayerHolder.getInstance().obtainPlayer()
            if (shareInfo != null) {
                shareInfo.player = player
            }
            videoUpdater?.setPlayer(player)
            this.videoPlayer = player
        }
    }
}
