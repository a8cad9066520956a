/*
 * Runnable that reports a livesdk_live_show event for the live room held by a
 * LiveChallengeDetailAwemeViewHolder. It runs only when the room and its owner are both set. It
 * collects challenge context from the view host, a live type and an interaction tag derived from
 * room flags, and room and owner ids, then sends them through EventReporter. Both derived tags
 * come from static holder helpers that a patch may replace through the proxy.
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

public final class LiveChallengeDetailAwemeViewHolder$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LiveChallengeDetailAwemeViewHolder holder;

    LiveChallengeDetailAwemeViewHolder$1(LiveChallengeDetailAwemeViewHolder liveChallengeDetailAwemeViewHolder) {
        this.holder = liveChallengeDetailAwemeViewHolder;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60145).isSupported) {
            return;
        }
        // Both checks guard the later owner.getUid() and roomStruct reads; without a room or
        // owner, nothing is reported.
        if (this.holder.roomStruct != null && this.holder.roomStruct.owner != null) {
            ChallengeHeaderHost host = (ChallengeHeaderHost) DiscoverMobUtils.getViewHost(this.holder.itemView);
            String challengePage = "";
            String cid;
            // Without a host or detail param, the tag id falls back to an empty string;
            // challengePage stays empty when there is no host.
            if (host != null && host.getDetailParam() != null) {
                cid = host.getDetailParam().getCid();
            } else {
                cid = "";
            }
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
            // When a patch supports this call, its map is used as is instead of the one built
            // below.
            PatchProxyResult liveTypeResult = PatchProxy.proxy(new Object[]{room}, null, LiveChallengeDetailAwemeViewHolder.changeQuickRedirect, true, 60146);
            HashMap<String, String> liveTypeParams;
            if (liveTypeResult.isSupported) {
                liveTypeParams = (HashMap<String, String>) liveTypeResult.result;
            } else if (room == null) {
                liveTypeParams = new HashMap<>();
            } else {
                liveTypeParams = new HashMap<>();
                // The first match wins, so a room with roomLayout 1 reports game even if it is
                // also an audio room; only a room with none of the three flags reports video_live.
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
            PatchProxyResult interactResult = PatchProxy.proxy(new Object[]{linkMicRoom}, null, LiveChallengeDetailAwemeViewHolder.changeQuickRedirect, true, 60150);
            HashMap<String, String> interactParams;
            if (interactResult.isSupported) {
                interactParams = (HashMap<String, String>) interactResult.result;
            } else {
                interactParams = new HashMap<>();
                // Only rooms with withLinkmic set get a tag: audio rooms always, other rooms only
                // when linkMicLayout is 16. For example, a video room with layout 16 gets
                // chat_room, while any other layout leaves an empty map.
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
            // enter_method is appended a second time with the same live_cell value used at the
            // start.
            EventParamsBuilder builder = typedBuilder.appendParams(interactParams).appendParam("anchor_id", this.holder.roomStruct.owner.getUid())
                    .appendParam("room_id", this.holder.roomStruct.id).appendParam("enter_from_merge", "live_challenge").appendParam("enter_method", "live_cell")
                    .appendParam("tag_id", cid).appendParam("challenge_page", challengePage).appendParam("request_id", this.holder.roomStruct.getRequestId());
            // An autoCover of 0 adds no cover_type; 1 adds autocover, and any other value adds
            // other.
            if (this.holder.roomStruct.autoCover != 0L) {
                String coverType;
                if (this.holder.roomStruct.autoCover == 1L) {
                    coverType = "autocover";
                } else {
                    coverType = "other";
                }
                builder.appendParam("cover_type", coverType);
            }
            EventReporter.onEvent("livesdk_live_show", builder.params);
        }
    }
}
