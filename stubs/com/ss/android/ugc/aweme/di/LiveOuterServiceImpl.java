/*
 * A single shared instance serves as outer service, watcher utils and live API. Entering a room is
 * logged, and a context plus a user with a non-zero roomId opens LiveRoomActivity, which logs the
 * room id and finishes at once. The room pre-enter, ping and live-state calls build a Retrofit
 * service from NetworkClient on each call. Appointments live in a synchronized in-process set:
 * make adds the id, query answers status 1 or 0, and cancel answers 1 only if the id was removed.
 * An exception from a success callback goes to onError, and an exception from onError is dropped.
 * Both player getters return null.
 */
package com.ss.android.ugc.aweme.di;

import com.bytedance.android.live.network.NetworkClient;
import com.bytedance.android.livesdkapi.depend.live.SharedLivePlayer;
import com.ss.android.ugc.aweme.live.LiveApi;
import com.ss.android.ugc.aweme.live.feedpage.LiveStateResponse;
import com.ss.android.ugc.aweme.live.response.LiveResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import android.util.Log;

import com.ss.android.ugc.aweme.live.ILiveOuterService;
import com.ss.android.ugc.aweme.live.ILiveWatcherUtils;
import com.ss.android.ugc.aweme.live.LiveEnterBuilder;
import com.ss.android.ugc.aweme.live.feedpage.LiveStateManager;
import com.ss.android.ugc.aweme.live.player.LivePlayHelper;
import com.ss.android.ugc.aweme.live.player.LivePlayHelperListener;

/**
 * Stand-in for the live-streaming plugin (the live SDK and its player can't be had): entering a
 * room writes the request (anchor, enter_from, event type, request id, order) to logcat under
 * the tag "LiveSDK"; no room is played. Its room calls (pre-enter, audience ping, live state) go to
 * the app's API host, where the local backend answers them; its preview player pulls no stream.
 */
public final class LiveOuterServiceImpl implements ILiveOuterService, ILiveWatcherUtils, LiveApi {
    public static final String TAG = "LiveSDK";
    private static final LiveOuterServiceImpl INSTANCE = new LiveOuterServiceImpl();

    private final LiveStateManager liveStateManager = new LiveStateManager();

    private LiveOuterServiceImpl() {
    }

    @Override
    public LivePlayHelper generateLivePlayHelper(Runnable onFirstFrame, LivePlayHelperListener listener) {
        return new LivePlayHelper(onFirstFrame, listener);
    }

    @Override
    public LiveStateManager getLiveStateManager() {
        return liveStateManager;
    }

    /**
     * The live server's appointments can't be had: the plugin keeps the lives appointed in this
     * process, so an appointment holds until it is cancelled.
     */
    private final java.util.Set<Long> appointments = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    private final com.ss.android.ugc.aweme.live.ILiveFeedPageService feedPageService = new com.ss.android.ugc.aweme.live.ILiveFeedPageService() {
        @Override
        public void makeAppointment(long groupId, io.reactivex.functions.Consumer<com.ss.android.ugc.aweme.live.model.response.LiveDataResponse> onSuccess,
                io.reactivex.functions.Consumer<Throwable> onError) {
            appointments.add(groupId);
            answer(onSuccess, status(groupId), onError);
        }

        @Override
        public void cancelAppointment(long groupId, io.reactivex.functions.Consumer<com.ss.android.ugc.aweme.live.model.response.LiveStatusResponse> onSuccess,
                io.reactivex.functions.Consumer<Throwable> onError) {
            com.ss.android.ugc.aweme.live.model.response.LiveStatusResponse response = new com.ss.android.ugc.aweme.live.model.response.LiveStatusResponse();
            response.data = new com.ss.android.ugc.aweme.live.model.response.LiveResponseStatus();
            response.data.responseStatus = appointments.remove(groupId) ? 1 : 0;
            answer(onSuccess, response, onError);
        }

        @Override
        public void queryAppointmentStatus(long groupId, io.reactivex.functions.Consumer<com.ss.android.ugc.aweme.live.model.response.LiveDataResponse> onSuccess,
                io.reactivex.functions.Consumer<Throwable> onError) {
            answer(onSuccess, status(groupId), onError);
        }

        private com.ss.android.ugc.aweme.live.model.response.LiveDataResponse status(long groupId) {
            com.ss.android.ugc.aweme.live.model.response.LiveDataResponse response = new com.ss.android.ugc.aweme.live.model.response.LiveDataResponse();
            response.data = new com.ss.android.ugc.aweme.live.model.response.LiveResponseData();
            response.data.status = appointments.contains(groupId) ? 1 : 0;
            return response;
        }

        private <T> void answer(io.reactivex.functions.Consumer<T> onSuccess, T response, io.reactivex.functions.Consumer<Throwable> onError) {
            try {
                onSuccess.accept(response);
            } catch (Exception e) {
                try {
                    onError.accept(e);
                } catch (Exception ignored) {
                }
            }
        }
    };

    @Override
    public com.ss.android.ugc.aweme.live.ILiveAllService getILiveAllService() {
        return () -> feedPageService;
    }

    public static ILiveOuterService createILiveOuterServicebyMonsterPlugin(boolean fromPlugin) {
        return INSTANCE;
    }

    /** The live server's room paths. */
    interface RoomApi {
        @GET("webcast/room/enter/")
        Observable<LiveResponse<Object>> enter(@Query("room_id") long roomId, @Query("type") long type,
                @Query("scenario") int scenario, @Query("enter_time") long enterTime, @QueryMap Map<String, String> params);

        @GET("webcast/room/ping/audience/")
        Observable<LiveResponse<Object>> ping(@Query("room_id") long roomId, @Query("type") int type,
                @Query("role") String role, @Query("ping_type") int pingType);

        @GET("webcast/room/live_state/")
        Observable<LiveStateResponse> liveState(@Query("user_ids") String userIds);
    }

    @Override
    public LiveApi getLive() {
        return this;
    }

    @Override
    public SharedLivePlayer getSharedPlayer() {
        return null;
    }

    @Override
    public SharedLivePlayer getRoomPlayer() {
        return null;
    }

    @Override
    public Observable<LiveResponse<Object>> enterRoom(long roomId, long type, int scenario, long enterTime,
            HashMap<String, String> params) {
        Log.i(TAG, "pre-enter room " + roomId);
        return NetworkClient.get().create(RoomApi.class).enter(roomId, type, scenario, enterTime, params);
    }

    @Override
    public Observable<LiveResponse<Object>> pingRoom(long roomId, int type, String role, int pingType) {
        return NetworkClient.get().create(RoomApi.class).ping(roomId, type, role, pingType);
    }

    @Override
    public Observable<LiveStateResponse> getLiveState(String userIds) {
        return NetworkClient.get().create(RoomApi.class).liveState(userIds);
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
        // An anchor with a room: its room page opens.
        if (builder.context != null && builder.user != null && builder.user.roomId != 0) {
            watchLive(builder.context, builder.user.roomId, builder.extras, builder.from);
        }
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
