/*
 * Runnable that sends a livesdk_live_show event describing the room shown by a
 * LiveChallengeDetailViewHolderV2 cell. It needs the holder's roomStruct and that room's owner. It
 * reads the tag id and page from the cell's view host, adds a live type and an optional
 * interaction tag worked out from room flags, then adds room, anchor and request ids. The two tag
 * maps come from static helpers on the holder class, and a patch may take over either one.
 */
package com.ss.android.ugc.aweme.challenge.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.event.EventParamsBuilder;
import com.ss.android.ugc.aweme.challenge.ui.viewholder.abs.ChallengeHeaderHost;
import com.ss.android.ugc.aweme.common.EventReporter;
import com.ss.android.ugc.aweme.discover.mob.DiscoverMobUtils;
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct;

import java.util.HashMap;

public final class LiveChallengeDetailViewHolderV2$5 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LiveChallengeDetailViewHolderV2 holder;

    LiveChallengeDetailViewHolderV2$5(LiveChallengeDetailViewHolderV2 liveChallengeDetailViewHolderV2) {
        this.holder = liveChallengeDetailViewHolderV2;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60173).isSupported) {
            return;
        }
        // A missing room or owner skips the report, which protects the owner and room field reads
        // further down.
        if (this.holder.roomStruct != null && this.holder.roomStruct.owner != null) {
            ChallengeHeaderHost host = (ChallengeHeaderHost) DiscoverMobUtils.getViewHost(this.holder.itemView);
            String challengePage = "";
            String cid;
            if (host != null && host.getDetailParam() != null) {
                cid = host.getDetailParam().getCid();
            } else {
                cid = "";
            }
            // challengePage is live_detail inside a dialog, live outside it, and empty when no
            // host is found; tag_id is empty without a host or detail param.
            if (host != null) {
                if (host.getDetailParam().isInDialog()) {
                    challengePage = "live_detail";
                } else {
                    challengePage = "live";
                }
            }
            EventParamsBuilder baseBuilder = EventParamsBuilder.newBuilder().appendParam("enter_method", "live_cell")
                    .appendParam("action_type", "click");

            // Live type of the room
            LiveRoomStruct room = this.holder.roomStruct;
            // A supporting patch supplies the whole live type map, skipping the checks below.
            PatchProxyResult liveTypeResult = PatchProxy.proxy(new Object[]{room}, null, LiveChallengeDetailViewHolderV2.changeQuickRedirect, true, 60175);
            HashMap<String, String> liveTypeParams;
            if (liveTypeResult.isSupported) {
                liveTypeParams = (HashMap<String, String>) liveTypeResult.result;
            } else if (room == null) {
                liveTypeParams = new HashMap<>();
            } else {
                liveTypeParams = new HashMap<>();
                // Checks run in order and the first true one wins, so roomLayout 1 yields game
                // ahead of the audio and third-party flags; a room with none of them yields
                // video_live.
                if (room.roomLayout == 1) {
                    liveTypeParams.put("live_type", "game");
                } else if (room.liveTypeAudio) {
                    liveTypeParams.put("live_type", "voice_type");
                } else if (room.isThirdParty) {
                    liveTypeParams.put("live_type", "thirdparty");
                } else {
                    liveTypeParams.put("live_type", "video_live");
                }
            }
            EventParamsBuilder typedBuilder = baseBuilder.appendParams(liveTypeParams);

            // Interaction function of the room (voice chat room)
            LiveRoomStruct linkMicRoom = this.holder.roomStruct;
            PatchProxyResult interactResult = PatchProxy.proxy(new Object[]{linkMicRoom}, null, LiveChallengeDetailViewHolderV2.changeQuickRedirect, true, 60186);
            HashMap<String, String> interactParams;
            if (interactResult.isSupported) {
                interactParams = (HashMap<String, String>) interactResult.result;
            } else {
                interactParams = new HashMap<>();
                // Without withLinkmic the map stays empty. With it, an audio room always gets
                // chat_room, and a non-audio room gets it only when linkMicLayout equals 16.
                if (linkMicRoom != null && linkMicRoom.withLinkmic) {
                    if (!linkMicRoom.liveTypeAudio) {
                        if (linkMicRoom.linkMicLayout == 16L) {
                            interactParams.put("interact_function", "chat_room");
                        }
                    } else {
                        interactParams.put("interact_function", "chat_room");
                    }
                }
            }
            // The second enter_method repeats the live_cell value already set on the base builder.
            EventParamsBuilder builder = typedBuilder.appendParams(interactParams).appendParam("anchor_id", this.holder.roomStruct.owner.getUid())
                    .appendParam("room_id", this.holder.roomStruct.id).appendParam("enter_from_merge", "live_challenge").appendParam("enter_method", "live_cell")
                    .appendParam("tag_id", cid).appendParam("challenge_page", challengePage).appendParam("request_id", this.holder.roomStruct.getRequestId());
            // cover_type is left out for autoCover 0; autoCover 1 gives auto_cover, and a value
            // such as 2 gives other.
            if (this.holder.roomStruct.autoCover != 0L) {
                String coverType;
                if (this.holder.roomStruct.autoCover == 1L) {
                    coverType = "auto_cover";
                } else {
                    coverType = "other";
                }
                builder.appendParam("cover_type", coverType);
            }
            EventReporter.onEvent("livesdk_live_show", builder.params);
        }
    }
}
