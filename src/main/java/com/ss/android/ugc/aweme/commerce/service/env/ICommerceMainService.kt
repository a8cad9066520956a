package com.ss.android.ugc.aweme.commerce.service.env

import android.app.Activity
import com.bytedance.android.live.room.RoomService
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.shortvideo.edit.PublishShareModel

/** The app's commerce services that the goods pages and the e-commerce SDK's host use. */
interface ICommerceMainService {
    /** Leaves a commerce page for the app's main page. */
    fun onFinish(activity: Activity)

    /** Whether the video is an ad of the first ad system (one that carries its raw ad data). */
    fun isV1Ad(aweme: Aweme): Boolean

    fun liveService(): LiveService

    /** The share model as the publish page carries it along (JSON). */
    fun getPublishExtensionModelString(model: PublishShareModel): String

    /** Keeps the list that a detail page opened next pages through. */
    fun setListModel(model: BaseListModel<Aweme, *>)

    /** The live SDK's services that the goods pages read. */
    interface LiveService {
        /** The live SDK's room service; its current room is null while the SDK has none. */
        fun roomService(): RoomService
    }
}
