/*
 * Runs LiveAdService, taken from ServiceManager, against a local backend started before each test.
 * It checks stamp search, save, update and delete, the sensitive-title check, an upload of a
 * missing file, and the signals the service posts to LiveEventBus. Asynchronous calls go through
 * await, which hands each call a ResponseCallback and pumps the main looper until onSuccess or
 * onError stores a result. Backend state persists between calls within a test, so the update and
 * delete steps depend on the earlier save. Their effect is read back through
 * localbackend.StampsAccess.
 */
package com.bytedance.android.livesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService;
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback;
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2;
import com.bytedance.android.livehostapi.business.depend.livead.a.RoomStamps;
import com.bytedance.android.livehostapi.business.depend.livead.a.SensitiveTitleResult;
import com.bytedance.android.livehostapi.business.depend.livead.a.StampDetail;
import com.bytedance.android.livehostapi.business.depend.livead.a.StampInfo;
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSaveRequest;
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchRequest;
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchResponse;
import com.bytedance.android.livehostapi.business.depend.livead.a.StampUpdateRequest;
import com.bytedance.android.livehostapi.business.depend.livead.a.UploadImageResponse;
import com.bytedance.android.livesdk.bus.LiveEventBus;
import com.bytedance.android.livesdk.chatroom.event.StreamStatusEvent;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.event.model.CommerceCountEvent;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveStampServiceTest {
    private LiveAdService service;

    @Before
    public void setUp() {
        // startBackend runs before getService in every setUp, so the service is resolved with the
        // backend already up.
        SearchTestSupport.startBackend();
        service = ServiceManager.getService(LiveAdService.class);
    }

    /** Calls and waits for its answer on the main thread: the data, or the error. */
    private static <T extends BaseResponse2> Object await(java.util.function.Consumer<ResponseCallback<T>> call) throws InterruptedException {
        // Data and Throwable share one Object slot, so callers tell success from failure with
        // instanceof. A later answer would overwrite an earlier one.
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onError(Throwable error) {
                result.set(error);
            }
        });
        // Polls at most 400 times, idling the main looper and then sleeping 10 ms, which is about
        // 4 seconds of sleep. On timeout it returns null rather than failing, so the caller's cast
        // or instanceof check is what fails.
        for (int i = 0; i < 400 && result.get() == null; i++) {
            // Idling runs callbacks already posted to the main looper. The sleep gives work on
            // other threads time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void anAnchorSearchesSavesUpdatesAndDeletesARoomsStampsOnTheLiveAdHost() throws Exception {
        StampSearchRequest search = new StampSearchRequest();
        search.setKeyword("garden");
        search.stampType = 4;
        // T is not fixed by this call, so cb is typed with the bound BaseResponse2. The unchecked
        // cast through ResponseCallback<?> retypes it for searchStamp.
        StampSearchResponse found = (StampSearchResponse) await(cb -> service.searchStamp(search, (ResponseCallback<StampSearchResponse>) (ResponseCallback<?>) cb));
        // For the keyword "garden" with stampType 4, the backend returns two cells, and the first
        // is titled "Puzzle Garden".
        assertEquals(2, found.cells.size());
        assertEquals("Puzzle Garden", found.cells.get(0).title);

        StampSaveRequest save = new StampSaveRequest();
        save.roomId = 77;
        StampDetail detail = new StampDetail();
        detail.setStampId("s1");
        detail.stampType = 4;
        save.stamps = List.of(detail);
        // saveStamp accepts cb as it is typed, so no cast is needed. Any BaseResponse2 counts as
        // success.
        assertTrue(await(cb -> service.saveStamp(save, cb)) instanceof BaseResponse2);
        StampUpdateRequest update = new StampUpdateRequest();
        update.roomId = 77;
        update.setStampId("s1");
        update.status = 2;
        assertTrue(await(cb -> service.updateStamp(update, cb)) instanceof BaseResponse2);
        // The backend now holds status 2 for stamp s1 in room 77, the value sent in the update.
        assertEquals(2, localbackend.StampsAccess.status("77", "s1"));
        // A stamp the room doesn't have can't change state.
        update.setStampId("s9");
        // The same request object is reused with only the stamp id changed, so room 77 and status
        // 2 still apply. The failure arrives as a Throwable through onError.
        assertTrue(await(cb -> service.updateStamp(update, cb)) instanceof Throwable);

        RoomStamps delete = new RoomStamps();
        delete.roomId = 77;
        StampInfo info = new StampInfo();
        info.setStampId("s1");
        delete.stamps = List.of(info);
        assertTrue(await(cb -> service.deleteStamp(delete, cb)) instanceof BaseResponse2);
        // After the delete, StampsAccess reports -1 for s1 in room 77.
        assertEquals(-1, localbackend.StampsAccess.status("77", "s1"));
    }

    @Test
    public void aTitleIsCheckedForTheRoomAndAMissingAvatarFileFailsAtOnce() throws Exception {
        // Both titles are checked against the same room, 77. One is flagged as a hit and the other
        // is not.
        SensitiveTitleResult hit = (SensitiveTitleResult) await(cb -> service.checkSensitiveTitle(77, "Free money today", (ResponseCallback<SensitiveTitleResult>) (ResponseCallback<?>) cb));
        assertTrue(hit.hit);
        SensitiveTitleResult clean = (SensitiveTitleResult) await(cb -> service.checkSensitiveTitle(77, "Garden tour", (ResponseCallback<SensitiveTitleResult>) (ResponseCallback<?>) cb));
        assertFalse(clean.hit);

        AtomicReference<Throwable> error = new AtomicReference<>();
        // error is read right after this call with no looper pumping, so for a missing file
        // uploadImage has already called onError, and it returns null, before it returns.
        assertNull(service.uploadImage("/no/such/avatar.png", new ResponseCallback<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse data) {
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        }));
        // The error message includes the path that was passed in.
        assertTrue(error.get().getMessage().contains("/no/such/avatar.png"));
    }

    @Test
    public void streamAndCommerceSignalsGoToTheLiveEventBus() {
        List<Object> events = new ArrayList<>();
        // Registering for Object.class collects the stream and commerce events in one list, in
        // posting order.
        LiveEventBus.get().register(Object.class).subscribe(events::add);
        service.changeLiveStreamStatus(0);
        service.changeLiveStreamStatus(1);
        // Three status changes produce only two StreamStatusEvents, with actions 32 then 42, so
        // one of these three values posts nothing.
        service.changeLiveStreamStatus(2);
        // The first count, 3, is posted while LIVE_MINI_APP_USE_MESSAGE is still true. The count
        // 4, sent with the flag false, never reaches the bus, so 3 is the third and last event.
        service.updateCommerceCount(3);
        LiveConfigSettingKeys.LIVE_MINI_APP_USE_MESSAGE.setValue(false);
        service.updateCommerceCount(4);
        // The flag is a static setting, so it is set back to true right after use.
        LiveConfigSettingKeys.LIVE_MINI_APP_USE_MESSAGE.setValue(true);
        assertEquals(3, events.size());
        assertEquals(32, ((StreamStatusEvent) events.get(0)).action);
        assertEquals(42, ((StreamStatusEvent) events.get(1)).action);
        assertEquals(3, ((CommerceCountEvent) events.get(2)).count);
        // Outside a room, with no user service, only the anchor id "0".
        assertEquals(java.util.Map.of("anchor_id", "0"), service.getCurrentRoomInfo());
    }
}
