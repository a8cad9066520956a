package com.ss.android.ugc.aweme.di;

import android.util.Log;

import com.ss.android.ugc.aweme.live.ILiveOuterService;
import com.ss.android.ugc.aweme.live.ILiveWatcherUtils;
import com.ss.android.ugc.aweme.live.LiveEnterBuilder;

/**
 * Stand-in for the live-streaming plugin (the live SDK and its player can't be had): entering a
 * room writes the request (anchor, enter_from, event type, request id, order) to logcat under
 * the tag "LiveSDK"; no room is played.
 */
public final class LiveOuterServiceImpl implements ILiveOuterService, ILiveWatcherUtils {
    public static final String TAG = "LiveSDK";
    private static final LiveOuterServiceImpl INSTANCE = new LiveOuterServiceImpl();

    private LiveOuterServiceImpl() {
    }

    public static ILiveOuterService createILiveOuterServicebyMonsterPlugin(boolean fromPlugin) {
        return INSTANCE;
    }

    @Override
    public ILiveWatcherUtils getLiveWatcherUtils() {
        return this;
    }

    @Override
    public void sendEnter(LiveEnterBuilder builder) {
        Log.i(TAG, "enter room of " + (builder.user == null ? null : builder.user.uid) + " enter_from=" + builder.from
                + " event_type=" + builder.eventType + " request_id=" + builder.requestId
                + " order=" + (builder.extras == null ? null : builder.extras.get("order")));
    }

    /** Opens the live room page's stand-in for roomId. */
    @Override
    public void watchLive(android.content.Context context, long roomId, android.os.Bundle bundle, String enterFrom) {
        Log.i(TAG, "watch room " + roomId + " enter_from=" + enterFrom + " params=" + bundle);
        android.content.Intent intent = new android.content.Intent(context, LiveRoomActivity.class).putExtra("room_id", roomId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /** No live player here: the room page is the live room stand-in, which logs the room it is asked for. */
    @Override
    public ILiveDebugHandler getDebugHandler() {
        return () -> LiveRoomActivity.class;
    }

    /** The live room page's stand-in: writes the room id to logcat (tag LiveSDK) and closes. */
    public static final class LiveRoomActivity extends android.app.Activity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.i(TAG, "enter room " + getIntent().getLongExtra("room_id", 0));
            finish();
        }
    }
}
