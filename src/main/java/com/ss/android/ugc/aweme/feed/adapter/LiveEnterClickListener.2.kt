package com.ss.android.ugc.aweme.feed.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bytedance.android.livesdkapi.depend.live.SharedLivePlayer
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.abmock.ABTestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.feed.SharePlayLiveExperiment
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.live.LiveApi
import com.ss.android.ugc.aweme.live.LiveEnterBuilder

class LiveEnterClickListener(
    private val liveRoom: LiveRoomStruct,
    private val feedAdapter: FeedAdapter
) : View.OnClickListener {

    /**
     * Opens the room for this cell, and adds the shared stream only when the preview player is
     * already playing this room's pull URL.
     */
    override fun onClick(view: View?) {
        // When PatchProxy reports the call as supported, the redirected code has run and this body
        // is skipped.
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 99177).isSupported) return
        ClickAgent.onClick(view)
        val builder =
            LiveEnterBuilder(view!!.context, liveRoom.owner).setEnterFrom("homepage_hot")
                .setRequestId(feedAdapter.currentAweme?.requestId).setEnterMethod("live_cell")
        // Sharing is tried only when the experiment value is 1, and any other value always gives a
        // plain entry.
        if (ABTestManager.getInstance().getIntValue(SharePlayLiveExperiment::class.java, true, "live_share_player_opt", 31744, 1) == 1) {

            val liveService = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
            val liveApi: LiveApi? = liveService.live
            if (liveApi != null) {
                val preview: SharedLivePlayer? = liveApi.getSharedPlayer()
                // Reuse the already playing preview stream when it is the same room
                if (preview != null && preview.isPlaying() && !TextUtils.isEmpty(preview.getPlayUrl()) && preview.getPlayUrl() == liveRoom.stream_url?.rtmp_pull_url) {
                    val bundle = Bundle()
                    // Only this branch marks the adapter as entered and turns off auto release,
                    // and the plain path leaves both as they were.
                    feedAdapter.isLiveEntered = true
                    preview.setAutoRelease(false)
                    bundle.putBoolean("enter_from_live_follow", true)
                    builder.putExtra(
                        "live.intent.extra.PULL_SHARE_URL",
                        liveRoom.stream_url?.rtmp_pull_url
                    )
                    builder.putExtras(bundle)
                }
            }
        }
        // The builder is entered whether or not the share extras were added.
        LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
            .liveWatcherUtils
            .enterLiveRoom(builder)
        // This runs after the enter call, so on the shared path isLiveEntered is already true
        // here.
        feedAdapter.onLiveRoomEntered()
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
