package com.ss.android.ugc.aweme.story.live;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.live.LiveEnterBuilder;
import com.ss.android.ugc.aweme.profile.model.User;

/** Takes the viewer into a live author's room. */
public final class LiveRoomRouter {
    private LiveRoomRouter() {
    }

    /** Enters the room of the user (uid, roomId) from the given page; order is the card's place. */
    public static void enterLiveRoom(Context context, int order, String requestId, String uid, long roomId, String enterFrom) {
        User anchor = new User();
        anchor.uid = uid;
        anchor.roomId = roomId;
        Bundle extras = new Bundle();
        extras.putInt("order", order);
        extras.putLong("room_id", roomId);
        LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).getLiveWatcherUtils()
                .sendEnter(new LiveEnterBuilder(context, anchor).setFrom(enterFrom).setRequestId(requestId).setExtras(extras));
    }
}
