/*
 * Implements LiveAdService for the live mini app. It posts stream-status and commerce-count events
 * on LiveEventBus, keeps a flag for whether the mini app activity is showing, and runs stamp
 * search, select, save, update, delete, title-check and image-upload requests. Each stamp request
 * builds its URL from the host domain that HostApi reports, calls ILiveMiniAppApi through
 * NetworkClient, drops responses whose data is null, and subscribes a matching success and error
 * consumer that forward to the caller's ResponseCallback. The returned Disposable belongs to the
 * caller. Every method except supportMiniApp and the two flag accessors first lets PatchProxy
 * handle the call.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.GsonHolder
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.network.NetworkClient
import com.bytedance.android.live.room.RoomService
import com.bytedance.android.live.user.UserService
import com.bytedance.android.livehostapi.HostApi
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2
import com.bytedance.android.livehostapi.business.depend.livead.a.RoomStamps
import com.bytedance.android.livehostapi.business.depend.livead.a.SensitiveTitleResult
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSaveRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectResponse
import com.bytedance.android.livehostapi.business.depend.livead.a.StampUpdateRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.UploadImageResponse
import com.bytedance.android.livesdk.bus.LiveEventBus
import com.bytedance.android.livesdk.chatroom.event.StreamStatusEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.event.model.CommerceCountEvent
import com.bytedance.retrofit2.mime.MultipartTypedOutput
import com.bytedance.retrofit2.mime.TypedFile
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import java.io.File

open class LiveMiniAppService : LiveAdService {
    /**
     * This plain field has no synchronization. It is only written by setMiniAppActivityStatue and
     * only read by getMiniAppActivityState.
     */
    private var miniAppShow = false

    override fun supportMiniApp(): Boolean {
        return true
    }

    override fun changeLiveStreamStatus(status: Int) {
        if (PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 32435).isSupported) {
            return
        }
        // Only 0 and 1 post an event: 0 posts StreamStatusEvent(32) and 1 posts
        // StreamStatusEvent(42). Any other status posts nothing.
        if (status == 0) {
            LiveEventBus.get().post(StreamStatusEvent(32))
        } else if (status == 1) {
            LiveEventBus.get().post(StreamStatusEvent(42))
        }

    }

    override fun updateCommerceCount(count: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(count)), this, changeQuickRedirect, false, 32433).isSupported) {
            return
        }
        // The count is posted only while the LIVE_MINI_APP_USE_MESSAGE setting is true. Otherwise
        // the update is dropped silently.
        val isShowEnterMessage = LiveConfigSettingKeys.LIVE_MINI_APP_USE_MESSAGE.value
        if (isShowEnterMessage) {
            LiveEventBus.get().post(CommerceCountEvent(count))
        }
    }

    override fun setMiniAppActivityStatue(show: Boolean) {
        miniAppShow = show
    }

    override fun getMiniAppActivityState(): Boolean {
        return miniAppShow
    }

    override fun searchStamp(stampSearchRequest: StampSearchRequest, callback: ResponseCallback<StampSearchResponse>): Disposable? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(stampSearchRequest, callback), this, changeQuickRedirect, false, 32434)
        if (patchProxyResult.isSupported) {
            // A patched result is cast straight to Disposable, as in every request method below.
            return patchProxyResult.result as Disposable
        }
        // When HostApi has no liveAd, the URL is just "/webcast/stamp/search/". The `!!` throws if
        // NetworkClient returns no API instance.
        return NetworkClient.get().create(ILiveMiniAppApi::class.java)!!.searchStamp((HostApi.get().liveAd?.hostDomain
                ?: "") + "/webcast/stamp/search/", stampSearchRequest.stampType, stampSearchRequest.keyword).filter(SearchStampFilter.Instance).compose(RxUtils.schedulerTransformer()).subscribe(SearchStampSuccess(callback), SearchStampError(callback))
    }

    override fun deleteStamp(deleteStampRequest: RoomStamps, callback: ResponseCallback<BaseResponse2>): Disposable? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(deleteStampRequest, callback), this, changeQuickRedirect, false, 32431)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable
        }
        val url = (HostApi.get().liveAd?.hostDomain ?: "") + "/webcast/stamp/delete/"
        // The stamps collection is sent as a single JSON string built by Gson. The room id is sent
        // as text, so a roomId of 123 becomes "123".
        val idJson = GsonHolder.get().toJson(deleteStampRequest.stamps)
        return NetworkClient.get().create(ILiveMiniAppApi::class.java)!!.deleteStamp(url, deleteStampRequest.roomId.toString(), idJson).filter(DeleteStampFilter.Instance).compose(RxUtils.schedulerTransformer()).subscribe(DeleteStampSuccess(callback), DeleteStampError(callback))
    }

    /**
     * roomId may be null and is handed to checkStamp as it is, and the title is sent unchanged.
     */
    override fun checkSensitiveTitle(roomId: Int?, title: String, callback: ResponseCallback<SensitiveTitleResult>): Disposable? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(roomId, title, callback), this, changeQuickRedirect, false, 32436)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable
        }
        val url = (HostApi.get().liveAd?.hostDomain ?: "") + "/webcast/stamp/check/"
        return NetworkClient.get().create(ILiveMiniAppApi::class.java)!!.checkStamp(url, roomId, title).filter(CheckStampFilter.Instance).compose(RxUtils.schedulerTransformer()).subscribe(CheckStampSuccess(callback), CheckStampError(callback))
    }

    override fun updateStamp(stampUpdateRequest: StampUpdateRequest, callback: ResponseCallback<BaseResponse2>): Disposable? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(stampUpdateRequest, callback), this, changeQuickRedirect, false, 32437)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable
        }
        val url = (HostApi.get().liveAd?.hostDomain ?: "") + "/webcast/stamp/status/update/"
        // Only the room id is turned into a string. Stamp type, stamp id and status are passed as
        // given.
        return NetworkClient.get().create(ILiveMiniAppApi::class.java)!!.updateStamp(url, stampUpdateRequest.roomId.toString(), stampUpdateRequest.stampType, stampUpdateRequest.stampId, stampUpdateRequest.status).filter(UpdateStampFilter.Instance).compose(RxUtils.schedulerTransformer()).subscribe(UpdateStampSuccess(callback), UpdateStampError(callback))
    }

    override fun uploadImage(filePath: String, callback: ResponseCallback<UploadImageResponse>): Disposable? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(filePath, callback), this, changeQuickRedirect, false, 32432)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable
        }
        // The file is checked before any request is made. A missing path calls onError
        // synchronously and returns null, so callers must accept a null Disposable.
        val file = File(filePath)
        if (!file.exists()) {
            callback.onError(Exception("avatar file don't exists in path $filePath"))
            return null
        }
        val multipartTypedOutput = MultipartTypedOutput()
        // The file goes as one multipart part named "file". Unlike the stamp calls, no host-domain
        // URL is built here.
        multipartTypedOutput.addPart("file", TypedFile("multipart/form-data", file))
        // The API yields ApiResponse<User>, which UploadAvatarSuccess wraps into the
        // UploadImageResponse the caller expects.
        return NetworkClient.get().create(ILiveMiniAppApi::class.java)!!.uploadAvatar(multipartTypedOutput).filter(UploadAvatarFilter.Instance).compose(RxUtils.schedulerTransformer()).subscribe(UploadAvatarSuccess(callback), UploadAvatarError(callback))
    }

    override fun saveStamp(data: StampSaveRequest, callback: ResponseCallback<BaseResponse2>): Disposable? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(data, callback), this, changeQuickRedirect, false, 32440)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable
        }
        // The stamps are encoded as a JSON string, the same way deleteStamp does it.
        val idJson = GsonHolder.get().toJson(data.stamps)
        val url = (HostApi.get().liveAd?.hostDomain ?: "") + "/webcast/stamp/save/"
        return NetworkClient.get().create(ILiveMiniAppApi::class.java)!!.saveStamp(url, data.roomId.toString(), idJson).filter(SaveStampFilter.Instance).compose(RxUtils.schedulerTransformer()).subscribe(SaveStampSuccess(callback), SaveStampError(callback))
    }

    override fun selectStamp(data: StampSelectRequest, callback: ResponseCallback<StampSelectResponse>): Disposable? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(data, callback), this, changeQuickRedirect, false, 32439)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable
        }
        val url = (HostApi.get().liveAd?.hostDomain ?: "") + "/webcast/stamp/selection/"
        // page and pageSize go to the server untouched, with no bounds check here.
        return NetworkClient.get().create(ILiveMiniAppApi::class.java)!!.selectStamp(url, data.stampType, data.tabId, data.page, data.pageSize).filter(SelectStampFilter.Instance).compose(RxUtils.schedulerTransformer()).subscribe(SelectStampSuccess(callback), SelectStampError(callback))
    }

    override fun getCurrentRoomInfo(): Map<String, String> {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 32438)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Map<String, String>
        }
        // A missing RoomService is treated the same as having no current room.
        val currentRoom = ServiceManager.getService(RoomService::class.java)?.currentRoom
        val roomInfo = HashMap<String, String>()
        // Without a room, the map holds only anchor_id: the current user's id, or "0" if the
        // service, user or id is missing. For example, user id 42 gives {anchor_id=42}.
        if (currentRoom == null) {
            val myUserId = ServiceManager.getService(UserService::class.java)?.user()?.id?.toString() ?: "0"
            roomInfo["anchor_id"] = myUserId
        } else {
            // With a room, room_id is its id and anchor_id is the room owner's id. For example,
            // room 7 owned by user 9 gives {room_id=7, anchor_id=9}.
            roomInfo["room_id"] = currentRoom.id.toString()
            roomInfo["anchor_id"] = currentRoom.ownerUserId.toString()
        }
        return roomInfo
    }

    companion object {
        /**
         * This starts as null and is handed to PatchProxy on every proxied call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
