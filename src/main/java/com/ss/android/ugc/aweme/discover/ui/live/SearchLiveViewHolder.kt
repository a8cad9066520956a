/*
 * Shows one live-room search result as a card half the screen wide, and logs analytics events for
 * it. The init block sizes the card and its cover from the screen width. It also installs a click
 * handler that notifies the optional ClickListener, passes a Bundle describing the result to the
 * share service, sends a click event and then schedules a search_live_play log. roomStruct and
 * searchLiveStruct are set from outside and read by both the click handler and reportLiveCover.
 * Events that run on EventLogger's executor copy their values before they are queued. Most methods
 * first offer the call to PatchProxy and skip their own body when it reports the call as
 * supported.
 */
package com.ss.android.ugc.aweme.discover.ui.live

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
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

    /**
     * The nullable views tolerate a missing id in the layout, and every use of them goes through a
     * safe call.
     */
    internal val coverImage: com.bytedance.lighten.loader.SmartImageView? =
            itemView.findViewById<com.bytedance.lighten.loader.SmartImageView>(R.id.search_live_cover)

    private val badgeImage: com.bytedance.lighten.loader.SmartImageView? =
            itemView.findViewById<com.bytedance.lighten.loader.SmartImageView>(R.id.search_live_badge)

    internal val avatarView: com.bytedance.lighten.loader.SmartImageView? =
            itemView.findViewById<com.bytedance.lighten.loader.SmartImageView>(R.id.search_live_avatar)

    internal val tagView: com.bytedance.ies.dmt.ui.widget.DmtTextView? =
            itemView.findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.search_live_tag)

    internal val dividerView: View? =
            itemView.findViewById<View>(R.id.search_live_divider)

    internal val titleView: com.bytedance.ies.dmt.ui.widget.DmtTextView? =
            itemView.findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.search_live_title)

    internal val nicknameView: com.bytedance.ies.dmt.ui.widget.DmtTextView? =
            itemView.findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.search_live_nickname)

    internal val extraInfoView: com.bytedance.ies.dmt.ui.widget.DmtTextView? =
            itemView.findViewById<com.bytedance.ies.dmt.ui.widget.DmtTextView>(R.id.search_live_extra_info)

    /**
     * Declared non-null, so Kotlin checks the findViewById result at construction and throws if
     * the layout lacks search_live_label; the three label callbacks rely on this.
     */
    val labelView: com.bytedance.lighten.loader.SmartImageView =
            itemView.findViewById<com.bytedance.lighten.loader.SmartImageView>(R.id.search_live_label)

    /**
     * Every read in this class is null-safe, so a null room makes the logged room and anchor
     * fields null rather than throwing.
     */
    var roomStruct: LiveRoomStruct? = null

    var searchKeyword: String? = null

    /**
     * Supplies liveAweme (aid, requestId, groupId, isLive), rank and resultSource to the click
     * handler and the event builders.
     */
    var searchLiveStruct: SearchLiveStruct? = null

    /**
     * Set once in init and never changed, so a card keeps the width computed when it was created.
     */
    internal val screenHalfWidth: Float

    internal val coverHeight: Float

    /**
     * Called with no arguments at the start of every item click, before the share service is asked
     * to open the result.
     */
    var clickListener: com.ss.android.ugc.aweme.discover.ui.live.SearchLiveViewHolder.ClickListener? =
            null

    /**
     * Takes roomStruct, searchLiveStruct and the search id from the holder when it is created, so a
     * rebind before the executor gets to it does not change what is logged.
     */
    class ShowEventTask<T> internal constructor(
            holder: SearchLiveViewHolder) : java.util.concurrent.Callable<Any> {
        /**
         * These three fields are evaluated when the task is constructed, not when call() runs.
         */
        private val roomStruct = holder.roomStruct
        private val searchLiveStruct = holder.searchLiveStruct
        private val searchId = holder.getMobParams().searchId

        override fun call(): Any {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, sPatchRedirect, false, 90098).isSupported) {
                return Unit
            }
            val builder = EventBuilder.create()
                    .put("enter_from_merge", "search_result")
                    .put("enter_method", "live_cover")
                    .put("anchor_id", this.roomStruct?.owner?.uid)
                    .put("room_id", this.roomStruct?.id)
                    .put("account_type", "click")
            // request_id is null when searchLiveStruct or its liveAweme is null; search_type is
            // fixed to "live".
            EventLogger.log("livesdk_live_show",
                    builder.put("request_id",
                            this.searchLiveStruct?.let {
                                it.liveAweme?.requestId
                            })
                            .put("search_id", searchId)
                            .put("search_type", "live")
                            .params)
            return Unit
        }

        /**
         * Each nested class has its own redirect field, exposed as a static field through JvmField
         * for PatchProxy.
         */
        companion object {
            @JvmField
            var sPatchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Holds only the values passed to its constructor; rankPosition is sent as its string form, so
     * position 3 logs rank "3".
     */
    class LiveDetailLogCallable internal constructor(private val searchParam: SearchParamBuilder, private val room: LiveRoomStruct?, private val liveStruct: SearchLiveStruct?, private val rankPosition: Int) : java.util.concurrent.Callable<Any> {
        override fun call(): Any {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, sPatchRedirect, false, 90099).isSupported) {
                return Unit
            }
            // anchor_id comes from room.ownerUserId here, while the cover and show events read
            // owner.uid.
            EventLogger.log("search_live_play", EventBuilder.create().put("enter_from", "search_result").put("search_id", searchParam.searchId).put("search_type", "live").put("search_keyword", searchParam.searchKeyword).put("log_pb", searchParam.logPbStr).put("impr_id", searchParam.implId).put("anchor_id", room?.ownerUserId).put("live_id", room?.id).put("search_result_id", liveStruct?.liveAweme?.groupId).put("rank", "$rankPosition").params)
            return Unit
        }

        companion object {
            @JvmField
            var sPatchRedirect: ChangeQuickRedirect? = null
        }
    }

    // Resizes the live label to the aspect ratio of the loaded image.
    class OperationLabelCallback internal constructor(private val holder: SearchLiveViewHolder) : com.bytedance.lighten.options.drawable.ControllerListener2() {
        override fun onImageSet(uri: Uri, view: View?, imageInfo: com.bytedance.lighten.options.ImageInfo2?, animated: android.graphics.drawable.Animatable?) {
            if (PatchProxy.proxy(arrayOf(uri, view, imageInfo, animated), this, sPatchRedirect, false, 90094).isSupported) {
                return
            }
            if (imageInfo != null) {
                val layoutParams = holder.labelView.layoutParams
                // Worked example: an image 120 wide and 60 high gives a ratio of 2.0, so a label
                // 40 high becomes 80 wide, keeping the label's height fixed.
                val realSize = imageInfo.width.toFloat() / imageInfo.height
                // With no layout params the height falls back to 0 and the assignment is skipped,
                // because the safe call on layoutParams short-circuits.
                layoutParams?.width = ((layoutParams?.height ?: 0) * realSize).toInt()
                // Reassigning the params object makes the view apply the new width.
                holder.labelView.layoutParams = layoutParams
            }
        }


        /**
         * On failure the label keeps whatever size it already had.
         */
        override fun onFailure(uri: Uri, view: View, throwable: Throwable) {
        }

        companion object {
            @JvmField
            var sPatchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Applies the same width-from-aspect-ratio resize as OperationLabelCallback.
     */
    class ContentLabelCallback internal constructor(private val holder: SearchLiveViewHolder) : com.bytedance.lighten.options.drawable.ControllerListener2() {
        override fun onImageSet(uri: Uri, view: View?, imageInfo: com.bytedance.lighten.options.ImageInfo2?, animated: android.graphics.drawable.Animatable?) {
            if (PatchProxy.proxy(arrayOf(uri, view, imageInfo, animated), this, sPatchRedirect, false, 90095).isSupported) {
                return
            }
            if (imageInfo != null) {
                val layoutParams = holder.labelView.layoutParams
                val realSize = imageInfo.width.toFloat() / imageInfo.height
                layoutParams?.width = ((layoutParams?.height ?: 0) * realSize).toInt()
                holder.labelView.layoutParams = layoutParams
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
     * Applies the same width-from-aspect-ratio resize as OperationLabelCallback.
     */
    class DefaultLabelCallback internal constructor(private val holder: SearchLiveViewHolder) : com.bytedance.lighten.options.drawable.ControllerListener2() {
        override fun onImageSet(uri: Uri, view: View?, imageInfo: com.bytedance.lighten.options.ImageInfo2?, animated: android.graphics.drawable.Animatable?) {
            if (PatchProxy.proxy(arrayOf(uri, view, imageInfo, animated), this, sPatchRedirect, false, 90096).isSupported) {
                return
            }
            if (imageInfo != null) {
                val layoutParams = holder.labelView.layoutParams
                val realSize = imageInfo.width.toFloat() / imageInfo.height
                layoutParams?.width = ((layoutParams?.height ?: 0) * realSize).toInt()
                holder.labelView.layoutParams = layoutParams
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
     * Lets the owner react to a tap without taking over the navigation and logging done in init.
     */
    interface ClickListener {
        fun onClick(): Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the whole item view unless PatchProxy supplies a replacement result.
     */
    override fun getContentView(): View {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 90104)
        if (result.isSupported) {
            return result.result as View
        }
        return this.itemView
    }

    // Reports the cover's basic info (challenge or content tag, user count) in the background.
    internal fun reportLiveCover() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 90100).isSupported) {
            return
        }
        val basicInfo = JSONObject()
        try {
            // challenge_info is written only when a challenge exists and its name is non-empty;
            // otherwise content_tag is written, even if that tag is null.
            if (roomStruct?.challenge != null && !(roomStruct?.challenge?.challengeName.isNullOrEmpty())) {
                basicInfo.put("challenge_info", roomStruct?.challenge)
            } else {
                basicInfo.put("content_tag", roomStruct?.contentTag)
            }
            // user_count is included only for rooms with no operation label.
            if (roomStruct?.operationLabel == null) {
                basicInfo.put("user_count", roomStruct?.userCount)
            }
        } catch (e: JSONException) {
        }
        // basicInfo and the room fields below are taken on the calling thread, before the task
        // runs on the logger's executor.
        val room = roomStruct
        val liveStruct = searchLiveStruct
        // Task.call runs the callable on EventLogger's executor, so the log happens asynchronously
        // and the method returns at once.
        Task.call<Any>(object : Callable<Any> {
            override fun call(): Any {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 90097).isSupported) {
                    return Unit
                }
                val builder = EventBuilder.create()
                        .put("enter_from_merge", "search_result")
                        .put("enter_method", "live_cover")
                        .put("anchor_id", room?.owner?.uid)
                        .put("room_id", room?.id)
                        .put("account_type", "click")
                        .put("request_id", liveStruct?.let {
                            it.liveAweme?.requestId
                        })
                        .put("basic_info", basicInfo.toString())
                        .put(if(room?.operationLabel != null) "sub_info" else "main_info", if(room?.operationLabel != null) room?.operationLabel?.imageType else room?.contentLabel?.imageType)
                EventLogger.log("livesdk_live_cover_info", builder.params)
                return Unit
            }
        }, EventLogger.getExecutor())
    }

    init {
        // The screen width is halved in integer arithmetic before conversion, so a width of 1081
        // gives 540.0, not 540.5.
        screenHalfWidth = (ScreenUtils.getScreenWidth(getContext()) / 2).toFloat()
        // Worked example: a half width of 540 gives a cover height of about 785.45, which toInt()
        // truncates to 785.
        coverHeight = screenHalfWidth * 1.4545455f

        // itemView must already carry layout params; a null here would throw when the width is
        // set.
        val layoutParams = itemView.layoutParams
        layoutParams.width = screenHalfWidth.toInt()
        itemView.layoutParams = layoutParams
        val coverLayoutParams = coverImage?.layoutParams
        coverLayoutParams?.width = screenHalfWidth.toInt()
        coverLayoutParams?.height = coverHeight.toInt()
        coverImage?.layoutParams = coverLayoutParams
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 90093).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // The listener runs before getMobParams is read and before the share service opens
                // anything.
                clickListener?.onClick()
                val searchParam = getMobParams()
                val bundle = Bundle().also {
                    it.putString("id", searchLiveStruct?.liveAweme?.aid)
                    it.putString("video_from", "from_search_live")
                    it.putInt("page_type", 9)
                    it.putString("enter_from", "search_result")
                    it.putString("search_id", searchParam.searchId)
                    it.putString("search_keyword", searchParam.searchKeyword)
                    it.putInt("search_result_level", 1)
                    it.putString("search_type", ISearchContext.SearchContextSource.getSearchTypeName(9))
                }
                // The holder's context must be an Activity, otherwise this cast throws a
                // ClassCastException.
                val activity = getContext() as Activity
                val shareManager = ShareManager.instance
                // The share service call is skipped when PatchProxy reports the redirect as
                // supported.
                if (!PatchProxy.proxy(arrayOf(activity, bundle, itemView), shareManager, ShareManager.sPatchRedirect, false, 47968).isSupported) {
                    shareManager.getService().share(activity, bundle, itemView)
                }


                // Click logging runs only after the share call has returned, and is skipped
                // entirely if PatchProxy handles this step.
                run {
                    val holder = this@SearchLiveViewHolder
                    val liveAweme = holder.searchLiveStruct?.liveAweme
                    if (!PatchProxy.proxy(arrayOf(liveAweme), holder, changeQuickRedirect, false, 90102).isSupported) {
                        val params = holder.getClickEventParams()
                        // When getClickEventParams returns null, no fields are added, but
                        // sendClickEvent is still called with null.
                        if (params != null) {
                            params["button_type"] = "click_info"
                            // token_type is live_ing only for an aweme that is currently live; a
                            // missing aweme also yields live_video.
                            params["token_type"] = if(liveAweme != null && liveAweme.isLive) "live_ing" else "live_video"
                            // String templates turn a missing rank or room into the literal text
                            // "null" rather than omitting the field.
                            params["rank"] = "${holder.searchLiveStruct?.rank}"
                            params["is_aladdin"] = "0"
                            params["live_id"] = "${holder.roomStruct?.id}"
                            params["search_result_id"] = liveAweme?.groupId ?: ""
                            params["search_id"] = holder.getMobParams().searchId
                            params["search_keyword"] = holder.getMobParams().searchKeyword
                            params["log_pb"] = holder.getMobParams().logPbStr
                            params["impr_id"] = holder.getMobParams().implId
                            params["result_source"] = holder.searchLiveStruct?.resultSource ?: ""
                        }
                        holder.sendClickEvent(params)
                        val room = holder.roomStruct
                        if(!PatchProxy.proxy(arrayOf(room), holder, changeQuickRedirect, false, 90106).isSupported) {
                            // The adapter position at click time becomes the logged rank,
                            // separately from the struct's own rank used in the click event.
                            Task.call<Any>(LiveDetailLogCallable(holder.getMobParams(), room, holder.searchLiveStruct, holder.getAdapterPosition()), EventLogger.getExecutor())
                        }
                    }
                }
            }
        })
    }
}
