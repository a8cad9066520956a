/*
 * Lists a car series' videos as rows with a cover and a description, and links the list to the
 * video detail page. Clicking a row posts a CarListPresenter holding the whole list and opens
 * "//aweme/detail" with a clip-reveal animation. It then stores search logging params keyed by the
 * context's hash code, logs the click and posts a FeedEnterEvent. While a row is attached it
 * receives VideoEvent from EventBus2; on type 21 it resets those params and scrolls the list to
 * the video named in the event. The CarAladdinMobHelper comes from the activity's ViewModel store,
 * so its logPb and mobParam are shared with other adapters of that activity.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.discover.alading.AwemeCardListAdapter
import com.ss.android.ugc.aweme.discover.mob.FeedEnterEvent
import com.ss.android.ugc.aweme.discover.mob.helpers.CarAladdinMobHelper
import com.ss.android.ugc.aweme.discover.presenter.CarListPresenter
import com.ss.android.ugc.aweme.feed.event.VideoEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.EventPoster
import com.ss.android.ugc.aweme.search.logging.SearchMobLogger
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.utils.EventBus2
import com.ss.android.ugc.aweme.utils.LogPbUtils
import org.greenrobot.eventbus.Subscribe

/**
 * 车型规格视频

 * @property docId String
 * @property mobHelper CarAladdinMobHelper
 * @property recyclerView RecyclerView
 * @property mobParam SearchParamBuilder
 */
class CarModelSpecificationAdapter(items: List<Aweme>, fragmentActivity: FragmentActivity, var docId: String, var recyclerView: RecyclerView, val mobParam: SearchParamBuilder) : BaseAdapter<Aweme>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This helper's logPb goes into both the detail page bundle and the FeedEnterEvent, and its
     * mobParam supplies that event's doc id and type.
     */
    val mobHelper: CarAladdinMobHelper = ViewModelProviders.of(fragmentActivity).get(CarAladdinMobHelper::class.java)

    init {
        mItems = items
        setShowFooter(false)
    }

    /**
     * The safe cast skips holders of other types; the bound position is captured later for logging
     * and for the FeedEnterEvent lookup.
     */
    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, patchRedirect, false, 86203).isSupported) return
        (holder as? CarSpecificationViewHolder)?.bind(mItems[position], position)
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(parent, viewType), this, patchRedirect, false, 86204)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as RecyclerView.ViewHolder
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_car_specification, parent, false)
        return CarSpecificationViewHolder(view)
    }

    inner class CarSpecificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The show log uses the video's aid as the item id, unlike the brand adapter, which passes
         * an empty id.
         */
        fun bind(aweme: Aweme, position: Int) {
            if (PatchProxy.proxy(arrayOf(aweme, position), this, patchRedirect, false, 86201).isSupported) {
                return
            }
            ImageLoader.bindImage(itemView.findViewById<RemoteImageView>(R.id.iv_title), aweme.video.cover)
            itemView.findViewById<DmtTextView>(R.id.dtv).text = aweme.desc
            itemView.setOnClickListener(CarSpecificationClickListener(aweme, position))
            mobHelper.logItemShow("vehicle_series", "video", aweme.desc, aweme.aid, position)
        }

        inner class CarSpecificationClickListener(private val aweme: Aweme, private val position: Int) : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 86199).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // This block opens the detail page only when the patch redirect does not take over
                // that step; the click log and the FeedEnterEvent below run in either case.
                if (!PatchProxy.proxy(arrayOf(aweme), this@CarSpecificationViewHolder, patchRedirect, false, 86202).isSupported) {
                    val presenter = CarListPresenter()
                    // The presenter holds all of mItems, not only the clicked video, and is posted
                    // before the route opens.
                    presenter.setItems(mItems)
                    EventPoster.post(presenter)
                    val bundle = Bundle()
                    bundle.putString("id", aweme.aid)
                    bundle.putString("refer", "general_search")
                    bundle.putString("video_from", "from_no_request")
                    bundle.putInt("profile_enterprise_type", aweme.enterpriseType)
                    bundle.putInt("page_type", 9)
                    bundle.putSerializable("extra_log_pb", mobHelper.logPb)
                    bundle.putBoolean("video_from_dcd", true)
                    // The reveal grows from the row's top-left corner at (0, 0) to the row's full
                    // width and height.
                    val openBundle = ActivityOptionsCompat
                            .makeClipRevealAnimation(itemView, 0, 0, itemView.width, itemView.height)
                            .toBundle()
                    SmartRouter.buildRoute(itemView.context, "//aweme/detail").withParam(bundle).withBundleAnimation(openBundle).open()
                    // Params are stored under the context's hash code, and onVideoEvent resets the
                    // same key, so both must use itemView.context.
                    val hashCode = itemView.context.hashCode()
                    // This sets the doc id and doc type on the mobParam passed into the
                    // constructor, so the change stays on that builder after the click.
                    mobParam.setDocId(docId).setDocType("video")
                    SearchMobLogger.instance.setMobParams(hashCode, mobParam)
                }
                mobHelper.logItemClick("vehicle_series", "click_video", "video", aweme.desc, aweme.aid, position)
                // Report the feed-enter event for the clicked video
                val clickedAweme = mItems[position]
                if (!PatchProxy.proxy(arrayOf(clickedAweme), mobHelper, CarAladdinMobHelper.patchRedirect, false, 88018).isSupported) {
                    val event = FeedEnterEvent()
                    event.groupId = clickedAweme.aid
                    event.authorId = clickedAweme.authorUid
                    // Doc id and doc type come from the helper's mobParam, not from this adapter's
                    // docId; a null mobParam leaves both null.
                    val docIdEvent = event.setDocId(mobHelper.mobParam?.docId)
                    docIdEvent.docType = mobHelper.mobParam?.docType
                    val logPb = mobHelper.logPb
                    // If a patch handles the logPb step, its returned event is posted; otherwise
                    // logPb is turned into JSON by LogPbUtils and set on the same event.
                    val logPbResult = PatchProxy.proxy(arrayOf(logPb), docIdEvent, FeedEnterEvent.changeQuickRedirect, false, 87917)
                    val enterEvent = if (logPbResult.isSupported) {
                        logPbResult.result as FeedEnterEvent
                    } else {
                        docIdEvent.logPb = LogPbUtils.toJson(logPb)
                        docIdEvent
                    }
                    enterEvent.post()
                }
            }
        }

        init {
            // The holder registers on attach and unregisters on detach, so only rows on screen
            // receive VideoEvent; a recycled row registers again when it is reattached.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 86198).isSupported) {
                        return
                    }
                    EventBus2.unregister(this@CarSpecificationViewHolder)
                }

                override fun onViewAttachedToWindow(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 86197).isSupported) return
                    EventBus2.register(this@CarSpecificationViewHolder)
                }
            })
        }

        @Subscribe
        fun onVideoEvent(event: VideoEvent) {
            if (PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 86200).isSupported) {
                return
            }
            // Any event that reaches a holder no longer attached to the window is dropped.
            if (!ViewCompat.isAttachedToWindow(itemView)) {
                return
            }
            // Only type 21 goes on. The params for this context are reset before the param is
            // checked, so they are reset even when the param is not an Aweme.
            if (event.type != 21) return
            if (itemView != null) {
                val hashCode = itemView.context.hashCode()
                SearchMobLogger.instance.resetMobParams(hashCode)
            }
            val aweme = event.param as? Aweme ?: return
            // Nothing scrolls when the event's video matches AwemeCardListAdapter's current aid.
            if (TextUtils.equals(AwemeCardListAdapter.Companion.currentAid(), aweme.aid)) return
            // indexOfFirst returns -1 when no aid matches, and the range check rejects that; if
            // the match is at index 3 of 5 items, the call below runs with 3.
            val currentPos = mItems!!.indexOfFirst {
                TextUtils.equals(it.aid, aweme.aid)
            }
            if (currentPos in 0 until mItems.size) {
                // An offset of 0 aligns the matched item's start edge with the start of the list.
                val manager = recyclerView.layoutManager
                (manager as LinearLayoutManager).scrollToPositionWithOffset(currentPos, 0)
            }
        }
    }
}
