/*
 * Answers the SDK's video questions and drives playback from the host's Aweme cache.
 * checkVideosAvailable looks each ID up in AwemeCache and fetches only the missing ones in one
 * batch request. BatchDetailMapper then caches the returned items, so later isVideoPlayable,
 * getVideoDuration and playVideoWithCover calls can find them. Playback and session calls are
 * delegated to PlayerSessionManager, keyed by a session ID that the caller supplies. Every method
 * first consults PatchProxy and returns the patch result when it is supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.video

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.bytedance.android.ec.host.api.video.VideoHost
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.cache.AwemeCache
import com.ss.android.ugc.aweme.commerce.sdk.session.PlayerParams
import com.ss.android.ugc.aweme.commerce.sdk.session.PlayerSessionManager
import com.ss.android.ugc.aweme.detail.model.BatchDetailList
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class VideoHostImpl : VideoHost {

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    override fun checkVideosAvailable(idList: List<String>): Observable<Boolean> {
        var proxy = PatchProxy.proxy(arrayOf(idList), this, redirector, false, 68192)
        if (proxy.isSupported) {
            return proxy.result as Observable<Boolean>
        }
        // Empty IDs are skipped, and takeIf turns an empty list into null, which selects the
        // no-request branch. For example, ["", "a", "b"] with only "a" cached yields ["b"].
        val missedIds = idList.filter { !TextUtils.isEmpty(it) && AwemeCache.findAweme(it) == null }
                .takeIf { it.isNotEmpty() }
        val observable = missedIds?.let {
            // Fetches the details of all uncached videos in one batch request.
            proxy = PatchProxy.proxy(arrayOf(it), VideoSingleton, VideoSingleton.redirector, false, 68195)
            if (proxy.isSupported) {
                // A second patch check, keyed on VideoSingleton, can supply the batch observable
                // in place of the network request.
                proxy.result as Observable<BatchDetailList>
            } else {
                // The IDs go as one bracketed, comma-joined string, so ["7", "9"] becomes [7,9]
                // without quotes. Subscription and the later mapping both run on the io scheduler.
                VideoApi.INSTANCE.getVideosDetail(it.joinToString(",", "[", "]"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
            }
        }
        // With no missing IDs the result is Observable.just(false). Otherwise it emits whatever
        // BatchDetailMapper returns for the batch response.
        return observable?.map(BatchDetailMapper) ?: Observable.just(false)
    }

    override fun isVideoPlayable(id: String): Boolean {
        var proxy = PatchProxy.proxy(arrayOf(id), this, redirector, false, 68194)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Requires a non-empty ID and a cached Aweme that passes canPlay. An uncached ID gives
        // false and triggers no fetch.
        return id.isNotEmpty() && AwemeCache.findAweme(id)?.canPlay() == true
    }

    /**
     * Returns null when the ID is not cached or the Aweme has no video. Otherwise it returns the
     * video's duration widened to Long, with no unit conversion.
     */
    override fun getVideoDuration(videoId: String): Long? {
        var proxy = PatchProxy.proxy(arrayOf(videoId), this, redirector, false, 68191)
        return if (proxy.isSupported) {
            proxy.result as Long?
        } else AwemeCache.findAweme(videoId)?.video?.run { duration.toLong() }
    }

    override fun playVideoWithCover(context: Context, videoId: String, sessionId: String, viewGroup: ViewGroup,
                                    onProgressUpdated: ((Long) -> Unit)?,
                                    onPlayCompleted: (() -> Unit)?): Boolean {
        var proxy = PatchProxy.proxy(arrayOf(context, videoId, sessionId, viewGroup, onProgressUpdated,
                onPlayCompleted), this, redirector, false, 68193)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Only cached Awemes are played. An ID enters the cache when BatchDetailMapper stores it
        // after a checkVideosAvailable fetch.
        val aweme = AwemeCache.findAweme(videoId) ?: return false
        if (!aweme.canPlay()) {
            return false
        }
        val mgr = PlayerSessionManager
        // Registration runs on every call, before the session lookup, with playback muted and the
        // cover and position hints fixed.
        mgr.register(context, sessionId, PlayerParams(mute = true, coverHint = "cover", positionHint = "reuse"))
        mgr.getSession(sessionId)?.let {
            // isShown may return null, so it is compared with true. If the same Aweme is already
            // shown in this view group, the session is resumed and no listeners are added again.
            if (it.isShown(aweme) == true && it.isAttachedTo(viewGroup)) {
                mgr.resume(sessionId)
            } else {
                // Attaching puts the Aweme into the view group. The caller's callbacks are
                // installed only on this path.
                mgr.attach(sessionId, viewGroup, aweme)
                // Each listener wraps the caller's callback and passes the progress value through
                // unchanged.
                onProgressUpdated?.let { func ->
                    it.setDurationListener { progress ->
                        func(progress)
                    }
                }
                onPlayCompleted?.let { func ->
                    it.setDurationEndListener {
                        func()
                    }
                }
            }
        }
        // True means the Aweme passed the cache and canPlay checks. It is returned even when
        // getSession yields null.
        return true
    }

    override fun prepareSession(sessionId: String) {
        var proxy = PatchProxy.proxy(arrayOf(sessionId), this, redirector, false, 68186)
        if (proxy.isSupported) {
            return
        }
        PlayerSessionManager.prepare(sessionId)
    }

    override fun releaseSession(sessionId: String) {
        var proxy = PatchProxy.proxy(arrayOf(sessionId), this, redirector, false, 68187)
        if (proxy.isSupported) {
            return
        }
        PlayerSessionManager.release(sessionId)
    }

    override fun attachSessionView(sessionId: String, viewGroup: ViewGroup) {
        var proxy = PatchProxy.proxy(arrayOf(sessionId, viewGroup), this, redirector, false, 68189)
        if (proxy.isSupported) {
            return
        }
        PlayerSessionManager.attachSessionView(sessionId, viewGroup)
    }

    /**
     * An Aweme counts as playable only when it has a video and its awemeType is 0 or 53. Any other
     * type is rejected even when a video is present.
     */
    private fun Aweme.canPlay(): Boolean {
        var proxy = PatchProxy.proxy(arrayOf(this), this@VideoHostImpl, redirector, false, 68190)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else video != null && (awemeType == 0 || awemeType == 53)
    }

    /**
     * A stateless mapper used by checkVideosAvailable, with a redirector separate from the outer
     * class's.
     */
    object BatchDetailMapper : Function<BatchDetailList, Boolean> {

        @JvmField
        var redirector: ChangeQuickRedirect? = null

        override fun apply(t: BatchDetailList): Boolean {
            var proxy = PatchProxy.proxy(arrayOf(t), this, redirector, false, 68183)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            // Every returned item is cached before the result is computed. The result is true
            // exactly when the batch holds at least one item, however many IDs were requested.
            t.items?.forEach { AwemeCache.cacheAweme(it) }
            return !t.items.isNullOrEmpty()
        }
    }
}
