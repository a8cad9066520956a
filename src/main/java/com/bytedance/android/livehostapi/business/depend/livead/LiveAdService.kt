/*
 * Host-side contract for live ad features: commerce count, mini-app activity state, stream status,
 * current room info and stamp operations. The stamp save, delete, update, search and select calls,
 * plus image upload and the title check, each take a request value and a ResponseCallback typed to
 * a BaseResponse2 subclass. Each returns an RxJava Disposable or null. Results arrive through the
 * callback's onSuccess or onError rather than as return values, so callers keep the callback alive
 * until one of them fires.
 */
package com.bytedance.android.livehostapi.business.depend.livead

import com.bytedance.android.live.base.BaseService
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2
import com.bytedance.android.livehostapi.business.depend.livead.a.RoomStamps
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSaveRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.StampUpdateRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.UploadImageResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.SensitiveTitleResult
import io.reactivex.disposables.Disposable

interface LiveAdService : BaseService {
    fun updateCommerceCount(count: Int)

    fun setMiniAppActivityStatue(show: Boolean)

    fun getMiniAppActivityState(): Boolean

    fun supportMiniApp(): Boolean

    fun changeLiveStreamStatus(status: Int)

    fun getCurrentRoomInfo(): Map<String, String>

    /**
     * A returned Disposable lets the caller cancel the pending request by disposing it. A null
     * return leaves nothing to dispose, so callers must null-check before disposing.
     */
    fun saveStamp(request: StampSaveRequest, responseCallback: ResponseCallback<BaseResponse2>): Disposable?

    fun deleteStamp(request: RoomStamps, responseCallback: ResponseCallback<BaseResponse2>): Disposable?

    fun updateStamp(request: StampUpdateRequest, responseCallback: ResponseCallback<BaseResponse2>): Disposable?

    fun searchStamp(request: StampSearchRequest, responseCallback: ResponseCallback<StampSearchResponse>): Disposable?

    fun selectStamp(request: StampSelectRequest, responseCallback: ResponseCallback<StampSelectResponse>): Disposable?

    fun uploadImage(path: String, responseCallback: ResponseCallback<UploadImageResponse>): Disposable?

    fun checkSensitiveTitle(roomId: Int?, title: String, responseCallback: ResponseCallback<SensitiveTitleResult>): Disposable?
}
