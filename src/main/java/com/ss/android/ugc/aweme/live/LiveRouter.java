package com.ss.android.ugc.aweme.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.discover.ui.live.LiveListModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens a live card's room from the search results: the card posts its list (LiveListModel) first,
 * and the bundle names the tapped item ("id") and its search's log params.
 */
public class LiveRouter {
    public static final LiveRouter INSTANCE = new LiveRouter();

    /** Enters the room of the item "id" of the posted list; an item that has no room opens nothing. */
    public void enterLiveRoom(Activity activity, Bundle bundle, View view) {
        openLiveDetail(activity, bundle, view);
    }

    public void openLiveDetail(Activity activity, Bundle bundle, View view) {
        LiveListModel list = EventBus.getDefault().getStickyEvent(LiveListModel.class);
        String aid = bundle.getString("id");
        if (list == null || aid == null) {
            return;
        }
        for (Aweme aweme : list.getAwemeList()) {
            if (aid.equals(aweme.getAid()) && aweme.newLiveRoomData != null) {
                LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).getLiveWatcherUtils()
                        .watchLive(activity, aweme.newLiveRoomData.id, bundle, bundle.getString("refer"));
                return;
            }
        }
    }
}
