package com.ss.android.ugc.aweme.live;

import com.ss.android.ugc.aweme.live.model.response.LiveDataResponse;
import com.ss.android.ugc.aweme.live.model.response.LiveStatusResponse;

import io.reactivex.functions.Consumer;

/**
 * Appointments to an upcoming live, by its group id: each answer goes to the success consumer on
 * the main thread, a failure to the error consumer.
 */
public interface ILiveFeedPageService {
    /** Appoints the live; the answer's status is 1 when it is now appointed. */
    void makeAppointment(long groupId, Consumer<LiveDataResponse> onSuccess, Consumer<Throwable> onError);

    /** Cancels the appointment; the answer's response_status is 1 when it was cancelled. */
    void cancelAppointment(long groupId, Consumer<LiveStatusResponse> onSuccess, Consumer<Throwable> onError);

    /** Whether the live is appointed: the answer's status is 1 when it is. */
    void queryAppointmentStatus(long groupId, Consumer<LiveDataResponse> onSuccess, Consumer<Throwable> onError);
}
