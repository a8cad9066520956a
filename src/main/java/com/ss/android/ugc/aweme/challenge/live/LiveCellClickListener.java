/*
 * Click listener for a live cell that either hands the click to an AwemeClickListener or opens the
 * holder's live room. It keeps the holder, a view, the handler and a source string from
 * construction, and reads the holder's item and roomStruct only when clicked. The host found from
 * the captured view decides whether to delegate. The host found from the holder's itemView decides
 * how the room opens: inside the dialog, or through the live watcher with tracking extras.
 */
package com.ss.android.ugc.aweme.challenge.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.challenge.AwemeClickListener;
import com.ss.android.ugc.aweme.challenge.ui.ab.ChallengeLiveOptimizeAb;
import com.ss.android.ugc.aweme.challenge.ui.viewholder.abs.ChallengeHeaderHost;
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.discover.mob.DiscoverMobUtils;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct;
import com.ss.android.ugc.aweme.live.ILiveOuterService;

public final class LiveCellClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AwemeClickListener actionHandler;
    private final LiveChallengeDetailAwemeViewHolder holder;
    private final String source;
    private final View view;

    LiveCellClickListener(LiveChallengeDetailAwemeViewHolder liveChallengeDetailAwemeViewHolder, View view, AwemeClickListener awemeClickListener, String source) {
        this.holder = liveChallengeDetailAwemeViewHolder;
        this.view = view;
        this.actionHandler = awemeClickListener;
        this.source = source;
    }

    @Override
    public final void onClick(View clickedView) {
        if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 60144).isSupported) {
            return;
        }
        // The click goes to ClickAgent before any branch, so it is passed on even when a patch or
        // delegation ends the method.
        ClickAgent.onClick(clickedView);
        LiveChallengeDetailAwemeViewHolder holder = this.holder;
        View view = this.view;
        AwemeClickListener actionHandler = this.actionHandler;
        String source = this.source;
        // This proxy check lets a patch replace the holder's whole click handling; when the patch
        // supports the call, nothing below runs.
        if (!PatchProxy.proxy(new Object[]{view, actionHandler, source, clickedView}, holder, LiveChallengeDetailAwemeViewHolder.changeQuickRedirect, false, 60153).isSupported) {
            ChallengeHeaderHost host = (ChallengeHeaderHost) DiscoverMobUtils.getViewHost(view);
            // Delegates only when a host exists, the page is not in a dialog and the experiment
            // flag is on; otherwise execution falls through to open the room.
            if (host != null && !host.getDetailParam().isInDialog() && ChallengeLiveOptimizeAb.INSTANCE.isEnable()) {
                actionHandler.onClick(clickedView, holder.item, source);
                return;
            }
            // Open the live room, either in the dialog or through the live service
            Context context = clickedView.getContext();
            LiveRoomStruct room = holder.roomStruct;
            // A null room, or a patch taking over this step, means the click does nothing more.
            if (!PatchProxy.proxy(new Object[]{context, room}, holder, LiveChallengeDetailAwemeViewHolder.changeQuickRedirect, false, 60151).isSupported && room != null) {
                ChallengeHeaderHost itemHost = (ChallengeHeaderHost) DiscoverMobUtils.getViewHost(holder.itemView);
                // Without a host on the item view, no room is opened.
                if (itemHost != null) {
                    if (itemHost.getDetailParam().isInDialog()) {
                        itemHost.enterLiveRoom(room);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("enter_from_merge", "live_challenge");
                    bundle.putString("enter_method", "live_cell");
                    bundle.putString("challenge_page", "live");
                    // tag_id is added only when the host has a challenge; the other three extras
                    // are always set.
                    if (itemHost.getChallenge() != null) {
                        bundle.putString("tag_id", itemHost.getChallenge().getCid());
                    }
                    LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
                            .getLiveWatcherUtils().watchLive(context, room.id, bundle, "live_challenge");
                }
            }
        }
    }
}
