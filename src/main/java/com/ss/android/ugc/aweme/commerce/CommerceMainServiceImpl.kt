/*
 * Answers the commerce module's requests to the app: going back to the main screen, recognising
 * old-style ads, reaching the current live room, serialising publish data to JSON, and holding the
 * list that the next detail page pages through.
 */
package com.ss.android.ugc.aweme.commerce

import android.app.Activity
import android.content.Intent
import com.bytedance.android.live.room.Room
import com.bytedance.android.live.room.RoomService
import com.bytedance.android.livesdkapi.LiveSdkApi
import com.ss.android.ugc.aweme.commerce.service.env.ICommerceMainService
import com.google.gson.Gson
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.shortvideo.edit.PublishShareModel
import com.ss.android.ugc.aweme.main.MainActivity

/** The app's commerce services (ICommerceMainService). */
class CommerceMainServiceImpl : ICommerceMainService {
    override fun onFinish(activity: Activity) {
        // CLEAR_TOP removes any screens above an existing main screen before this screen finishes.
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }

    override fun isV1Ad(aweme: Aweme): Boolean = aweme.awemeRawAd != null

    override fun liveService(): ICommerceMainService.LiveService = LiveSdkService

    override fun getPublishExtensionModelString(model: PublishShareModel): String = Gson().toJson(model)

    /** The list that the next detail page pages through. */
    var listModel: BaseListModel<Aweme, *>? = null
        /**
         * Only setListModel writes this, so readers see the list that was last set on this
         * instance.
         */
        private set

    override fun setListModel(model: BaseListModel<Aweme, *>) {
        listModel = model
    }

    /**
     * One object serves as both the live service and its room service; the current room is null
     * when the live SDK has no room service or no room.
     */
    private object LiveSdkService : ICommerceMainService.LiveService, RoomService {
        override fun roomService(): RoomService = this

        override fun getCurrentRoom(): Room? = LiveSdkApi.getService().roomService?.currentRoom
    }

    companion object {
        @JvmStatic
        fun createICommerceMainServicebyMonsterPlugin(remote: Boolean): Any = CommerceMainServiceImpl()
    }
}
