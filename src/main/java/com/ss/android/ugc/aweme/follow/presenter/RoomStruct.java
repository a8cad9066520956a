/*
 * Builds live-room models from feed data. fromAweme copies the author, room id, cover, pull URL
 * and feed tag of an Aweme into a new RoomStruct. getStreamType maps the boolean type flags of any
 * LiveRoomStruct to a LiveStreamType. The two meet through those flags: the body of fromAweme
 * clears isScreenshot, isThirdParty and liveTypeAudio, so getStreamType on its result yields
 * VIDEO.
 */
package com.ss.android.ugc.aweme.follow.presenter;

import com.bytedance.android.livesdkapi.depend.model.live.LiveStreamType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct;
import com.ss.android.ugc.aweme.feed.model.live.StreamUrlStruct;

public class RoomStruct extends LiveRoomStruct {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The flags are tested in a fixed priority: screenshot, then third party, then audio. For
     * example, a room with both isThirdParty and liveTypeAudio set yields THIRD_PARTY, and a room
     * with none of the three set yields VIDEO. A null roomStruct throws NullPointerException on
     * the first field read.
     */
    public static LiveStreamType getStreamType(LiveRoomStruct roomStruct) {
        if (roomStruct.isScreenshot) {
            return LiveStreamType.SCREEN_RECORD;
        }
        if (roomStruct.isThirdParty) {
            return LiveStreamType.THIRD_PARTY;
        }
        if (roomStruct.liveTypeAudio) {
            return LiveStreamType.AUDIO;
        }
        return LiveStreamType.VIDEO;
    }

    /**
     * A null aweme throws NullPointerException at the first getAuthor call, unless the PatchProxy
     * hook handles the call first.
     */
    public static RoomStruct fromAweme(Aweme aweme) {
        UrlModel avatarThumb;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 109608);
        // When the hook reports isSupported, its result is returned and the rest of the body is
        // skipped.
        if (proxy.isSupported) {
            return (RoomStruct) proxy.result;
        }
        RoomStruct roomStruct = new RoomStruct();
        roomStruct.owner = aweme.getAuthor();
        // The author's room id is only a fallback. If the Aweme has its own room, that roomId
        // overwrites it, along with the TV-station struct.
        if (roomStruct.owner != null) {
            roomStruct.id = roomStruct.owner.roomId;
        }
        if (aweme.getRoom() != null) {
            roomStruct.id = aweme.getRoom().roomId;
            roomStruct.tvStationRoomStruct = aweme.getRoom().tvStationRoomStruct;
        }
        if (aweme.getAuthor() != null) {
            // The cover prefers the author's roomCover and falls back to the avatar thumbnail.
            // With no author, roomCover is left untouched.
            if (aweme.getAuthor().roomCover != null) {
                avatarThumb = aweme.getAuthor().roomCover;
            } else {
                avatarThumb = aweme.getAuthor().getAvatarThumb();
            }
            roomStruct.roomCover = avatarThumb;
        }
        // stream_url is created only when the Aweme has a stream model. Otherwise the field keeps
        // whatever the base class holds.
        if (aweme.getStreamUrlModel() != null) {
            roomStruct.stream_url = new StreamUrlStruct();
            roomStruct.stream_url.rtmp_pull_url = aweme.getStreamUrlModel().rtmpPullUrl;
        }
        // All four type flags are forced to false, which is what makes getStreamType return VIDEO
        // for this object.
        roomStruct.isOfficialType = false;
        roomStruct.isScreenshot = false;
        roomStruct.isThirdParty = false;
        roomStruct.liveTypeAudio = false;
        if (aweme.getVideoFeedTag() != null) {
            roomStruct.videoFeedTag = aweme.getVideoFeedTag();
        }
        return roomStruct;
    }
}
