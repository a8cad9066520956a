/*
 * Shows the related-video list of a longer-video detail page and logs first impressions of its
 * items. Communication runs through a DataCenter built from the activity's store. A start value
 * holding a source Aweme and a from-search flag triggers a request, and the response becomes a
 * list led by the source Aweme. The fragment then publishes loading-finished, loading-error and
 * search-id values back. Every method first asks PatchProxy and returns early when it reports the
 * call as supported.
 */
package com.ss.android.ugc.aweme.longervideo.detail

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.FreeFlowMemberService
import com.ss.android.ugc.aweme.LegacyServiceUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.ar.AwemeGroupIds
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenterStore
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.utils.RecyclerViewVisibilityObserver
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.longervideo.log.LongerVideoFollowLogger
import com.ss.android.ugc.aweme.longervideo.detail.adapter.RelatedVideoListAdapter
import com.ss.android.ugc.aweme.longervideo.detail.api.LongerVideoApi
import com.ss.android.ugc.aweme.longervideo.detail.api.LongerVideoApi.RelatedVideoResponse
import com.ss.android.ugc.aweme.longervideo.feed.entity.LongerVideoFeedItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.HashSet

class IntroFragment : Fragment(), Observer<WidgetEvent> {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var listView: RecyclerView
    // 组件通信的 datacenter
    var dataCenter: DataCenter? = null
    /**
     * Set by showLoadError and reset on a successful response; action_retry reloads only while it
     * is true.
     */
    var loadFailed = false
    var fromSearch = false
    /**
     * Stays empty until a from-search response arrives, then holds the log_pb imprId (empty when
     * absent); it is passed to the adapter and to impression logs.
     */
    var searchId = ""
    private var relatedAdapter: RelatedVideoListAdapter? = null

    //保存所有曝光过的Aweme Id
    private val shownAwemeIds = HashSet<String>()

    /**
     * Created on the first request and only cleared in onDestroyView, so later requests can still
     * be added to it.
     */
    private var disposables: CompositeDisposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this, quickRedirect, false, 133948
        )
        // When PatchProxy reports the call as supported, its result is used as the view; otherwise
        // the layout is inflated without attaching to container, which the fragment framework does
        // itself.
        if (result.isSupported) {
            return result.result as View?
        }
        return inflater.inflate(
            R.layout.fragment_longer_video_intro,
            container,
            false
        )
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 133947).isSupported) {
            return
        }
        super.onDestroyView()
        // Drops pending related-video subscriptions so their callbacks stop touching the destroyed
        // view.
        disposables?.clear()
        RecyclerViewVisibilityObserver.detach(listView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(view, savedInstanceState),
                this, quickRedirect, false, 133946
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.longer_video_intro_list)
        listView.layoutManager = LinearLayoutManager(context)
        listView.setHasFixedSize(true)

        // activity!! throws if the fragment is not attached.
        dataCenter = DataCenter.create(DataCenterStore.of(this.activity!!), this)
        dataCenter?.observe("action_loading_start", this)
        dataCenter?.observe("action_retry", this)
        dataCenter?.observe("action_list_item_complete_show", this)
        // Runs once right after the observers are registered, in addition to any later start or
        // retry events.
        handleLoadingStart()
    }

    private fun handleLoadingStart() {
        if (PatchProxy.proxy(
                arrayOfNulls(0), this, quickRedirect, false, 133938
            ).isSupported
        ) {
            return
        }

        // The start value is expected to be a Pair of Aweme and Boolean; a missing value leaves
        // aweme null and fromSearch false, and then no request is made.
        val params = dataCenter?.get("action_loading_start") as Pair<*, *>?
        val aweme = params?.first as Aweme?
        fromSearch = params?.second as Boolean? ?: false
        aweme?.let {
            loadRelatedVideos(aweme)
        }
    }

    /**
     * 拉取相关视频
     */
    private fun loadRelatedVideos(aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf(aweme), this, quickRedirect, false, 133944).isSupported) {
            return
        }
        requestRelatedVideos(aweme)
    }

    private fun requestRelatedVideos(aweme: Aweme) {
        if (PatchProxy.proxy(
                arrayOf(aweme), this, quickRedirect, false, 133942
            ).isSupported
        ) {
            return
        }
        // Start time for the latency reported in both the success and the failure logs.
        val startMs = SystemClock.elapsedRealtime()
        // The member id from the free-flow service is sent along with the aweme id.
        val service: FreeFlowMemberService = LegacyServiceUtils.getFreeFlowMemberService()
        val memberId = service.memberId()
        // Created on first use; every request, retries included, adds its subscription here.
        if (disposables == null) disposables = CompositeDisposable()
        // Work runs on the io scheduler and results arrive on the main thread, because onNext and
        // onError touch the list view and the DataCenter.
        disposables?.add(LongerVideoApi.getInstance().getLongerVideoRelated(aweme.aid, memberId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : DisposableObserver<RelatedVideoResponse>() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    if (PatchProxy.proxy(arrayOf(e), this, quickRedirect, false, 133936)
                            .isSupported
                    ) {
                        return
                    }
                    // A failed request is handled like an empty result: error state plus a status
                    // 0 load log.
                    showLoadError()
                    LongerVideoFollowLogger.logRelatedVideoLoad(
                        0,
                        SystemClock.elapsedRealtime() - startMs
                    )
                }

                override fun onNext(response: RelatedVideoResponse) {
                    if (PatchProxy.proxy(arrayOf(response), this, quickRedirect, false, 133937)
                            .isSupported
                    ) {
                        return
                    }
                    // The source aweme always sits at index 0, followed by the related awemes;
                    // null items and items without an aweme are skipped.
                    val awemes = mutableListOf<Aweme>().apply {
                        add(aweme)
                        response.items?.forEach { item: LongerVideoFeedItem? ->
                            item?.aweme?.let {
                                // Stamps each related aweme with the response's request id, the
                                // same id that bindLogPb uses below.
                                it.requestId = response.requestId
                                add(it)
                            }
                        }
                    }

                    // More than one entry means at least one related video came back: three items
                    // with one null give size 3 and a success, while zero usable items leave only
                    // the source aweme and count as a failure.
                    if (awemes.size > 1) {
                        loadFailed = false
                        if (fromSearch) {
                            // Only search-origin loads refresh the search id; otherwise the
                            // previous value, initially empty, is kept.
                            searchId = response.logPb?.imprId ?: ""
                            dataCenter?.put("action_update_search_id", searchId)
                        }
                        // Binds the response log_pb under its request id so impression logs can
                        // look it up later.
                        LogPbManager.getInstance().bindLogPb(response.requestId, response.logPb)
                        showRelatedData(awemes, searchId)
                        LongerVideoFollowLogger.logRelatedVideoLoad(
                            1,
                            SystemClock.elapsedRealtime() - startMs
                        )
                    } else {
                        showLoadError()
                        LongerVideoFollowLogger.logRelatedVideoLoad(
                            0,
                            SystemClock.elapsedRealtime() - startMs
                        )
                    }
                }
            })
        )
    }

    /**
     * 加载失败
     */
    fun showLoadError() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 133945).isSupported) {
            return
        }
        // Marks the failure so a later action_retry runs handleLoadingStart again, and publishes
        // the error key with a null payload.
        loadFailed = true
        dataCenter?.put("action_loading_error", null)
    }

    /**
     * 展示相关视频数据
     */
    private fun showRelatedData(data: MutableList<Aweme>, searchId: String) {
        if (PatchProxy.proxy(arrayOf(data, searchId), this, quickRedirect, false, 133939)
                .isSupported
        ) {
            return
        }
        // 初始化recycler view adapter
        relatedAdapter = RelatedVideoListAdapter(data, dataCenter, searchId)
        // Each successful load replaces the adapter with one built from the new list and the
        // current search id.
        listView.adapter = relatedAdapter
        dataCenter?.put("action_introduction_loading_finish", null)

        //清楚所有曝光记录
        shownAwemeIds.clear()

        //attach
        RecyclerViewVisibilityObserver.detach(listView)
        // Detaching first keeps a reload from registering the list twice; the cast requires the
        // adapter to implement ItemIdProvider and throws otherwise.
        RecyclerViewVisibilityObserver.attach(
            listView,
            relatedAdapter as RecyclerViewVisibilityObserver.ItemIdProvider
        )
    }

    override fun onChanged(value: WidgetEvent) {
        if (PatchProxy.proxy(arrayOf(value), this, quickRedirect, false, 133940).isSupported) {
            return
        }
        val type = value?.key ?: return
        when (type) {
            "action_loading_start" -> {
                handleLoadingStart()
            }
            "action_retry" -> {
                // Retry is ignored after a successful load, so the list is not fetched again.
                if (loadFailed) {
                    handleLoadingStart()
                }
            }
            "action_list_item_complete_show" -> {
                // The event data is an adapter position and must be an Int.
                val position = value.getData() as Int
                relatedAdapter?.let {
                    val entryAweme = it.awemeList[position]
                    // Each aid is logged once per loaded list, since showRelatedData clears the
                    // set; the aid is recorded even when no source Aweme is available for the log,
                    // and order carries the raw position, so position 2 logs order 2.
                    if (!shownAwemeIds.contains(entryAweme.aid)) {
                        shownAwemeIds.add(entryAweme.aid)
                        ((dataCenter?.get("action_loading_start") as Pair<*, *>?)
                            ?.first as Aweme?)
                            ?.let { fatherAweme ->
                                EventLogger.log(
                                    "related_long_video_show",
                                    EventBuilder.create()
                                        .putString("enter_from", "long_video_detail_page")
                                        .putString("to_group_id", entryAweme.aid)
                                        .putString("to_author_id", entryAweme.authorUid)
                                        .putString("group_id", fatherAweme.aid)
                                        .putString("author_id", fatherAweme.authorUid)
                                        .putString("search_id", searchId)
                                        .putInt("order", position)
                                        .putString(
                                            "log_pb",
                                            LogPbManager.getInstance()
                                                .getAwemeLogPb(AwemeGroupIds.getRequestId(entryAweme))
                                        )
                                        .params
                                )
                            }
                    }
                }
            }
        }
    }
}
