package com.ss.android.ugc.aweme.discover.ui.live

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.ScreenUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mob.ISearchContext
import com.ss.android.ugc.aweme.discover.model.SearchLiveStruct
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.ShareManager
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Callable

class SearchLiveViewHolder constructor(itemView: View) : com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder(itemView) {

    internal val coverImage: com.bytedance.lighten.loader.SmartImageView? =
            itemView.findViewById<com.bytedance.lighten.loader.SmartImageView>(2131170770)

    private val badgeImage: com.bytedance.lighten.loader.SmartImageView? =
            itemView.findViewById<com.bytedance.lighten.loader.SmartImageView>(2131170911)

    internal val avatarImage: com.bytedance.lighten.loader.SmartImageView? =
            itemView.findViewById<com.bytedance.lighten.loader.SmartImageView>(2131170817)

    private val badgeText: com.bytedance.ies.dmt.ui.widget.DmtTextView? =
            itemView.findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(2131170909)

    internal val dividerView: View? =
            itemView.findViewById<View>(2131170910)

    internal val titleText: com.bytedance.ies.dmt.ui.widget.DmtTextView? =
            itemView.findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(2131170904)

    internal val subtitleText: com.bytedance.ies.dmt.ui.widget.DmtTextView? =
            itemView.findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(2131170835)

    internal val countText: com.bytedance.ies.dmt.ui.widget.DmtTextView? =
            itemView.findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(2131170894)

    /**
     * Declared non-null, so construction throws if the layout lacks this view, unlike the nullable
     * views above.
     */
    val liveLabelImage: com.bytedance.lighten.loader.SmartImageView =
            itemView.findViewById<com.bytedance.lighten.loader.SmartImageView>(2131170821)

    var liveRoom: LiveRoomStruct? = null

    var searchKeyword: String? = null

    var searchLiveStruct: SearchLiveStruct? = null

    internal val screenHalfWidth: Float

    internal val coverHeight: Float

    var clickListener: com.ss.android.ugc.aweme.discover.ui.live.SearchLiveViewHolder.ClickListener? =
            null

    /**
     * Reads liveRoom and searchLiveStruct from the holder when it runs, not when it is created. If
     * the holder is rebound before the executor gets to it, the new item's values are logged.
     */
    class LiveShowLogCallable internal constructor(
            private val holder: SearchLiveViewHolder) : java.util.concurrent.Callable<Any> {
        override fun call(): Any {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, sPatchRedirect, false, 90098).isSupported) {
                return Unit
            }
            val builder = EventBuilder.create()
                    .put("enter_from_merge", "search_result")
                    .put("enter_method", "live_cover")
                    .put("anchor_id", this.holder.liveRoom?.owner?.uid)
                    .put("room_id", this.holder.liveRoom?.id)
                    .put("account_type", "click")
            EventLogger.log("livesdk_live_show",
                    builder.put("request_id",
                            this.holder.searchLiveStruct?.let {
                                it.liveAweme?.requestId
                            })
                            .put("search_id", holder.getSearchParam().searchId)
                            .put("search_type", "live")
                            .params)
            return Unit
        }

        companion object {
            @JvmField
            var sPatchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Captures the search params, room, struct and rank when it is constructed. The event
     * therefore describes the item as it was at click time, even if the holder is rebound later.
     */
    class LiveDetailLogCallable internal constructor(private val searchParam: SearchParamBuilder, private val struct: LiveRoomStruct?, private val struct2: SearchLiveStruct?, private val rankPosition: Int) : java.util.concurrent.Callable<Any> {
        override fun call(): Any {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, sPatchRedirect, false, 90099).isSupported) {
                return Unit
            }
            EventLogger.log("search_live_play", EventBuilder.create().put("enter_from", "search_result").put("search_id", searchParam.searchId).put("search_type", "live").put("search_keyword", searchParam.searchKeyword).put("log_pb", searchParam.logPbStr).put("impr_id", searchParam.imprId).put("anchor_id", struct?.ownerUserId).put("live_id", struct?.id).put("search_result_id", struct2?.liveAweme?.groupId).put("rank", "$rankPosition").params)
            return Unit
        }

        companion object {
            @JvmField
            var sPatchRedirect: ChangeQuickRedirect? = null
        }
    }

    // Resizes the live label to the aspect ratio of the loaded image.
    class CoverSizeListener internal constructor(private val holder: SearchLiveViewHolder) : com.bytedance.lighten.options.drawable.ControllerListener2() {
        override fun onImageSet(uri: Uri, view: View?, imageInfo: com.bytedance.lighten.options.ImageInfo2?, animated: android.graphics.drawable.Animatable?) {
            if (PatchProxy.proxy(arrayOf(uri, view, imageInfo, animated), this, sPatchRedirect, false, 90094).isSupported) {
                return
            }
            if (imageInfo != null) {
                val layoutParams = holder.liveLabelImage.layoutParams
                // The label keeps its current height, and its width follows the image's ratio. A
                // 200x100 image with a 40-px label height gives a width of 80.
                val realSize = imageInfo.width.toFloat() / imageInfo.height
                layoutParams?.width = ((layoutParams?.height ?: 0) * realSize).toInt()
                holder.liveLabelImage.layoutParams = layoutParams
            }
        }


        /**
         * A failed load leaves the label at whatever size it had before.
         */
        override fun onFailure(uri: Uri, view: View, throwable: Throwable) {
        }

        companion object {
            @JvmField
            var sPatchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Applies the same width-from-aspect-ratio resize as CoverSizeListener.
     */
    class CoverSizeRetryListener internal constructor(private val holder: SearchLiveViewHolder) : com.bytedance.lighten.options.drawable.ControllerListener2() {
        override fun onImageSet(uri: Uri, view: View?, imageInfo: com.bytedance.lighten.options.ImageInfo2?, animated: android.graphics.drawable.Animatable?) {
            if (PatchProxy.proxy(arrayOf(uri, view, imageInfo, animated), this, sPatchRedirect, false, 90095).isSupported) {
                return
            }
            if (imageInfo != null) {
                val layoutParams = holder.liveLabelImage.layoutParams
                val realSize = imageInfo.width.toFloat() / imageInfo.height
                layoutParams?.width = ((layoutParams?.height ?: 0) * realSize).toInt()
                holder.liveLabelImage.layoutParams = layoutParams
            }
        }


        override fun onFailure(uri: Uri, view: View, throwable: Throwable) {
        }

        companion object {
            @JvmField
            var sPatchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Applies the same width-from-aspect-ratio resize as CoverSizeListener.
     */
    class CoverSizeFallbackListener internal constructor(private val holder: SearchLiveViewHolder) : com.bytedance.lighten.options.drawable.ControllerListener2() {
        override fun onImageSet(uri: Uri, view: View?, imageInfo: com.bytedance.lighten.options.ImageInfo2?, animated: android.graphics.drawable.Animatable?) {
            if (PatchProxy.proxy(arrayOf(uri, view, imageInfo, animated), this, sPatchRedirect, false, 90096).isSupported) {
                return
            }
            if (imageInfo != null) {
                val layoutParams = holder.liveLabelImage.layoutParams
                val realSize = imageInfo.width.toFloat() / imageInfo.height
                layoutParams?.width = ((layoutParams?.height ?: 0) * realSize).toInt()
                holder.liveLabelImage.layoutParams = layoutParams
            }
        }


        override fun onFailure(uri: Uri, view: View, throwable: Throwable) {
        }

        companion object {
            @JvmField
            var sPatchRedirect: ChangeQuickRedirect? = null
        }
    }

    interface ClickListener {
        fun onClick2(): Unit
    }

    companion object {
        @JvmField
        var sPatchRedirect: ChangeQuickRedirect? = null
    }

    override fun getContentView(): View {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, sPatchRedirect, false, 90104)
        if (result.isSupported) {
            return result.result as View
        }
        return this.itemView
    }

    // Reports the cover's basic info (challenge or content tag, user count) in the background.
    internal fun reportLiveCover() {
        // Each PatchProxy check returns early when an installed patch handles the call, and none
        // of the work below runs.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, sPatchRedirect, false, 90100).isSupported) {
            return
        }
        val basicInfo = JSONObject()
        try {
            // challenge_info is sent only for a challenge with a non-empty name; otherwise
            // content_tag is sent in its place.
            if (liveRoom?.challenge != null && !(liveRoom?.challenge?.challengeName.isNullOrEmpty())) {
                basicInfo.put("challenge_info", liveRoom?.challenge)
            } else {
                basicInfo.put("content_tag", liveRoom?.contentTag)
            }
            // user_count is sent only when there is no operation label.
            if (liveRoom?.operationLabel == null) {
                basicInfo.put("user_count", liveRoom?.user_count)
            }
        } catch (e: JSONException) {
        }
        // basicInfo is built on the calling thread, but the room fields below are read when the
        // task runs on the logger's executor.
        Task.call<Any>(object : Callable<Any> {
            override fun call(): Any {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, sPatchRedirect, false, 90097).isSupported) {
                    return Unit
                }
                val builder = EventBuilder.create()
                        .put("enter_from_merge", "search_result")
                        .put("enter_method", "live_cover")
                        .put("anchor_id", liveRoom?.owner?.uid)
                        .put("room_id", liveRoom?.id)
                        .put("account_type", "click")
                        .put("request_id", searchLiveStruct?.let {
                            it.liveAweme?.requestId
                        })
                        .put("basic_info", basicInfo.toString())
                        .put(if(liveRoom?.operationLabel != null) "sub_info" else "main_info", if(liveRoom?.operationLabel != null) liveRoom?.operationLabel?.imageType else liveRoom?.contentLabel?.imageType)
                EventLogger.log("livesdk_live_cover_info", builder.params)
                return Unit
            }
        }, EventLogger.executor())
    }

    init {
        // The screen width is halved before conversion to Float, so every size below is derived
        // from the same half width. For a 1080-px screen, screenHalfWidth is 540 and coverHeight
        // is about 785.45, so the cover is laid out at 540 x 785.
        screenHalfWidth = (ScreenUtils.getScreenWidth(getAppContext()) / 2).toFloat()
        coverHeight = screenHalfWidth * 1.4545455f

        // itemView must already have layout params when the holder is built; otherwise reading
        // width here throws.
        val layoutParams = itemView.layoutParams
        layoutParams.width = screenHalfWidth.toInt()
        itemView.layoutParams = layoutParams
        val coverLayoutParams = coverImage?.layoutParams
        coverLayoutParams?.width = screenHalfWidth.toInt()
        coverLayoutParams?.height = coverHeight.toInt()
        coverImage?.layoutParams = coverLayoutParams
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, sPatchRedirect, false, 90093).isSupported) {
                    return
                }
                // Order of the click handling: record the click, notify clickListener, open the
                // room through the share service, then log events.
                ClickAgent.onClick(v)
                clickListener?.onClick2()
                val searchParam = getSearchParam()
                val bundle = Bundle().also {
                    it.putString("id", searchLiveStruct?.liveAweme?.aid)
                    it.putString("video_from", "from_search_live")
                    // page_type and the search type name use the same value 9.
                    it.putInt("page_type", 9)
                    it.putString("enter_from", "search_result")
                    it.putString("search_id", searchParam.searchId)
                    it.putString("search_keyword", searchParam.searchKeyword)
                    it.putInt("search_result_level", 1)
                    it.putString("search_type", ISearchContext.SearchContextSource.getSearchTypeName(9))
                }
                // The host context must be an Activity, because this cast throws for any other
                // context.
                val activity = getHostContext() as Activity
                val shareManager = ShareManager.instance
                // The share call is skipped when a patch handles it, but the event logging below
                // still runs.
                if (!PatchProxy.proxy(arrayOf(activity, bundle, itemView), shareManager, ShareManager.sPatchRedirect, false, 47968).isSupported) {
                    shareManager.getService().share(activity, bundle, itemView)
                }


                run {
                    val holder = this@SearchLiveViewHolder
                    val liveAweme = holder.searchLiveStruct?.liveAweme
                    if (!PatchProxy.proxy(arrayOf(liveAweme), holder, sPatchRedirect, false, 90102).isSupported) {
                        val params = holder.getEventParams()
                        if (params != null) {
                            params["button_type"] = "click_info"
                            // A null liveAweme is reported as "live_video", just like one that is
                            // not live.
                            params["token_type"] = if(liveAweme != null && liveAweme.isLive) "live_ing" else "live_video"
                            // String templates turn a missing rank into the text "null" instead of
                            // omitting the key. live_id below behaves the same way.
                            params["rank"] = "${holder.searchLiveStruct?.rank}"
                            params["is_aladdin"] = "0"
                            params["live_id"] = "${holder.liveRoom?.id}"
                            params["search_result_id"] = liveAweme?.groupId ?: ""
                            params["search_id"] = holder.getSearchParam().searchId
                            params["search_keyword"] = holder.getSearchParam().searchKeyword
                            params["log_pb"] = holder.getSearchParam().logPbStr
                            params["impr_id"] = holder.getSearchParam().imprId
                            params["result_source"] = holder.searchLiveStruct?.resultSource ?: ""
                        }
                        // reportEvent is called even when getEventParams returns null and nothing
                        // was filled in.
                        holder.reportEvent(params)
                        val room = holder.liveRoom
                        if(!PatchProxy.proxy(arrayOf(room), holder, sPatchRedirect, false, 90106).isSupported) {
                            // The adapter position is taken at click time and sent as the event's
                            // rank.
                            Task.call<Any>(LiveDetailLogCallable(holder.getSearchParam(), room, holder.searchLiveStruct, holder.getAdapterPosition()), EventLogger.executor())
                        }
                    }
                }
            }
        })
    }
}
