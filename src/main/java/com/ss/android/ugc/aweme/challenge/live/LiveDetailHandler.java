/*
 * Message callback that starts the live preview of a LiveChallengeDetailViewHolderV2 cell. It acts
 * only on messages whose what is 1000 while the holder is visible to the user and not paused. It
 * then checks the holder's play state before preparing and starting playback through its
 * livePlayHelper.
 */
package com.ss.android.ugc.aweme.challenge.live;

import android.os.Message;

import android.view.View;
import com.bytedance.n.a.a.b.g;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.challenge.ui.viewholder.abs.ChallengeHeaderHost;
import com.ss.android.ugc.aweme.discover.mob.DiscoverMobUtils;

public final class LiveDetailHandler implements g.a {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveChallengeDetailViewHolderV2 viewHolder;

    LiveDetailHandler(LiveChallengeDetailViewHolderV2 liveChallengeDetailViewHolderV2) {
        this.viewHolder = liveChallengeDetailViewHolderV2;
    }

    public final void a(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 60160).isSupported) {
            return;
        }
        LiveChallengeDetailViewHolderV2 viewHolder = this.viewHolder;
        if (!PatchProxy.proxy(new Object[]{message}, viewHolder, LiveChallengeDetailViewHolderV2.changeQuickRedirect, false, 60181).isSupported && message.what == 1000 && viewHolder.visibleToUser
                && !viewHolder.paused) {
            // Start the live preview of the cell
            if (!PatchProxy.proxy(new Object[0], viewHolder, LiveChallengeDetailViewHolderV2.changeQuickRedirect, false, 60182).isSupported) {
                ChallengeHeaderHost host = (ChallengeHeaderHost) DiscoverMobUtils.getViewHost(viewHolder.itemView);
                // The preview is skipped in a dialog, when already playing, without a room, or for
                // an audio room; a missing host or detail param counts as not in a dialog.
                if ((host == null || host.getDetailParam() == null || !host.getDetailParam().isInDialog()) && !viewHolder.isPlaying && viewHolder.roomStruct != null
                        && !viewHolder.roomStruct.liveTypeAudio) {
                    if (!viewHolder.canPlay) {
                        return;
                    }
                    // 0 is View.VISIBLE; a shown live view is hidden before a new preparation
                    // starts.
                    if (viewHolder.liveView != null && viewHolder.liveView.getVisibility() == 0) {
                        viewHolder.liveView.setVisibility(View.GONE);
                    }
                    viewHolder.prepareForPlay();
                    viewHolder.prepareStartTime = System.currentTimeMillis();
                    viewHolder.paused = false;
                    viewHolder.renderStarted = false;
                    // For an idle TV station room the holder is prepared but isPlaying stays
                    // false, so a later message prepares it again. Otherwise isPlaying is set
                    // before startPlay, so repeated messages skip playback.
                    if (viewHolder.roomStruct.tvStationRoomStruct == null || !viewHolder.roomStruct.tvStationRoomStruct.isIdle) {
                        viewHolder.isPlaying = true;
                        viewHolder.playStartTime = System.currentTimeMillis();
                        viewHolder.livePlayHelper.startPlay(true, viewHolder.roomStruct, viewHolder.liveView);
                    }
                }
            }
        }
    }
}
