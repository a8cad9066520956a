/*
 * Hosts a Bullet card for a search result row inside a RecyclerView item, on top of
 * DefaultBulletContainer. bind records the keyword, binds data through the superclass and then
 * fetches activity-scoped view models and a user-mob helper. While the view is attached, it
 * observes fragment visibility through EventCenter and search state through a SearchObserver, and
 * it drops both on detach. Bridge calls from the card change the page background or resume the
 * host view holder, and schema lifecycle reports go to SearchMobReporter. The delegate joins
 * SearchListenerRegistry on a matching SearchEvent and leaves it after a hotspot is handled or on
 * release.
 */
package com.ss.android.ugc.aweme.discover.lynx.delegate

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.bullet.core.kit.bridge.BulletEvent
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.discover.eventcenter.EventCenter
import com.ss.android.ugc.aweme.discover.helper.BulletUserMobHelper
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView
import com.ss.android.ugc.aweme.discover.lynx.viewholder.BulletViewCallback
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.delegates.DefaultBulletContainer
import com.ss.android.ugc.aweme.discover.mixfeed.helper.BundleChecker
import com.ss.android.ugc.aweme.discover.mixfeed.helper.SearchListenerRegistry
import com.ss.android.ugc.aweme.discover.mixfeed.helper.SearchMobReporter
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.SearchObserver
import com.ss.android.ugc.aweme.discover.model.SearchStateViewModel
import com.ss.android.ugc.aweme.discover.ui.background.BackgroundAnimator
import com.ss.android.ugc.aweme.discover.ui.background.BackgroundColorState
import com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet.SearchEvent
import com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet.UpdateGeneralSearchBackgroundMethod
import com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet.VideoStatusChangeMethod
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.search.listener.SearchListener
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.utils.LogPbUtils
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * recyclerView is re-laid out after background changes and is passed to the background state. A
 * non-null viewHolder turns off interception and is resumed when the card reports playback.
 */
open class SearchBulletDelegate(
    val recyclerView: RecyclerView,
    itemView: LynxContainerView,
    val viewHolder: BulletViewCallback? = null
) : DefaultBulletContainer(itemView), Observer<WidgetEvent?>, SearchListener {

    companion object Factory {
        fun createLynxView(context: Context): LynxContainerView {
                return LynxContainerView(context)
        }
    }

    /**
     * Starts true and is then driven by the "mix_feed_fragment_status" widget event in onChanged.
     */
    var visibleToUser = true
    private var eventCenter: EventCenter? = null
    private var searchStateViewModel: SearchStateViewModel? = null
    private var searchObserver: SearchObserver? = null
    private var userMobHelper: BulletUserMobHelper? = null
    /**
     * Captured at bind time so onViewDetachedFromWindow can tell whether the search keyword
     * changed since then.
     */
    private var keyword: String? = null

    /**
     * Built on first access and cached, including a null result if no activity exists at that
     * moment. The predicate allows effects only once a container is loaded and the card sits at
     * rank 0.
     */
    private val backgroundLazy by lazy {
        activity?.let {
            // Background effects only apply to a loaded card in the first rank
            BackgroundAnimator(it) {
                if (bulletContainer == null || rank != 0) {
                    return@BackgroundAnimator false
                }
                return@BackgroundAnimator true
            }
        }
    }

    private val background: BackgroundAnimator?
        get() {
            return backgroundLazy
        }

    /**
     * Looked up again on every access from the container view, so it always reflects the current
     * search parameters.
     */
    private val searchParams: SearchParamBuilder?
        get() {
            return ImpressionTracker.getSearchParam(containerView)
        }

    override fun reportFeedItem(feedItem: MixFeedItem?) {
               // The bundle state computed for the item is reported together with the item's
               // schema.
               val status = BundleChecker.checkBundleState(feedItem)
        SearchMobReporter.reportCode(status, feedItem?.schema)
    }

    fun bind(mixFeedItem: MixFeedItem?, rank: Int?, logPb: LogPbBean) {
        // Read before bindData, so the keyword is stored even when binding fails. The !! throws if
        // the container has no search params.
        keyword = searchParams!!.searchKeyword
        // When the superclass rejects the data, view models and the mob helper are left as they
        // were.
        if (!super.bindData(mixFeedItem, rank, logPb)) return
        initViewModel()
        initUserMobHelper()
    }

    private fun initViewModel() {
        activity?.let {
                        // Both view models are activity-scoped, so every delegate in the same
                        // activity shares one instance. Each is fetched only once.
                        if (eventCenter == null) eventCenter = ViewModelProviders.of(it).get(EventCenter::class.java)
            if (searchStateViewModel == null) searchStateViewModel = ViewModelProviders.of(it).get(SearchStateViewModel::class.java)
        }
    }

    private fun initUserMobHelper() {
        if (userMobHelper == null) {
            activity?.let {
                                userMobHelper = ViewModelProviders.of(it, BulletUserMobHelper.BulletUserMobHelperFactory(it)).get(BulletUserMobHelper::class.java)
            }
        }
        // Refreshed on every bind so that a reused delegate reports the current item's logPb and
        // rank.
        userMobHelper?.apply {
            logPb = this@SearchBulletDelegate.logPb
            rank = this@SearchBulletDelegate.rank
            enterMethod = "general_search"
        }
    }

    fun handleSearchHotspot(aweme: Aweme, enterFrom: String, reactId: String) {
        // Only the delegate whose reactId matches acts. It then unregisters itself, so it handles
        // one hotspot per registration.
        if (TextUtils.equals(reactId, this@SearchBulletDelegate.reactId)) {
            handleGotoRoomStateChanged(aweme, "hotspot")
            SearchListenerRegistry.removeListener(this)
        }
    }

    override fun onBridgeCall(bridge: Class<*>, param: JSONObject) {
        // Bridge classes other than these two are ignored.
        when (bridge) {
            UpdateGeneralSearchBackgroundMethod::class.java -> {
                handleBackgroundColor(param)
            }
            VideoStatusChangeMethod::class.java -> {
                handleVideoStatusChange(param)
            }
        }
    }

    private fun handleBackgroundColor(map: JSONObject) {
        // Same rank-0 rule as the animator predicate: only the top card may recolor the page.
        if (rank != 0) {
                        return
        }
        val bgColor = map.optString("bgColor")
        val centerColor = map.optString("centerColor")
        background?.let {
                        it.setPrevious(BackgroundColorState(bgColor, 0f, centerColor, recyclerView, containerView, true))
        }
        // Both views are re-laid out so that the new background state takes effect on the
        // container and the list.
        containerView.requestLayout()
        recyclerView.requestLayout()
    }

    private fun handleVideoStatusChange(map: JSONObject) {
        // Only a "play" status resumes the view holder. Other types do nothing.
        if (map.optString("type") == "play") {
            viewHolder?.resume()
        }
    }

    override fun reportSchemaStart(schema: String) {
        SearchMobReporter.reportStatus("start", schema)
    }

    override fun reportSchemaJump(uri: String, code: Int) {
        SearchMobReporter.reportStatus("success", uri, code)
    }

    override fun onAwemeStateChanged(aweme: Aweme, state: String, enterFrom: String) {
        super.onAwemeStateChanged(aweme, state, enterFrom)
        notifyBackFromSearch(aweme)
    }

    private fun notifyBackFromSearch(aweme: Aweme) {
        // The event is sent only when city, tab and collection ids are all present. Any null ends
        // the method silently.
        val cityId = aweme.cityId ?: return
        val tabId = aweme.tabId ?: return
        val collectionId = aweme.collectionId ?: return
        kit?.onEvent(BackFromSearchEvent(cityId, tabId, collectionId))
    }

    override fun reportSchemaException(schema: String) {
        SearchMobReporter.reportStatus("exception", schema)
    }

    override fun reportSchemaFail(uri: String) {
        SearchMobReporter.reportStatus("fail", uri)
    }

    override fun shouldIntercept(): Boolean {
        // Cards hosted by a view holder never intercept. Otherwise the superclass decides.
        return if (viewHolder != null) {
            false
        } else {
            super.shouldIntercept()
        }
    }

    override fun getReportParams(): JSONObject {
        val jsonObject = JSONObject()
                jsonObject.put("searchId", SearchContextProvider.getInstance().getSearchId(3))
        jsonObject.put("keyword", searchParams?.searchKeyword)
        // logPb is serialized and parsed back into a Map so it is put as a nested structure rather
        // than as an object. preIndex and scrollIndex are fixed at -1.
        jsonObject.put("logPb", LogPbUtils.fromJson(LogPbUtils.toJson(logPb), Map::class.java))
        jsonObject.put("preIndex", -1)
        jsonObject.put("scrollIndex", -1)
        jsonObject.put("rank", rank)
        jsonObject.put("reactId", reactId)
        jsonObject.put("screenWidth", UIUtils.getScreenWidth(activity))
        jsonObject.put("currentUid", AccountProxyService.userService().getCurUserId())
        return jsonObject
    }

    /**
     * Bullet event carrying the three ids under a "city_info" object. objId is sent as
     * "collection_id".
     */
    class BackFromSearchEvent(
        cityId: String,
        tabId: String,
        objId: String
    ) : BulletEvent {

        private val eventName = "backFromSearchVideoList"
        val data = JSONObject().apply {
            put("city_info", JSONObject().apply {
                put("city_id", cityId)
                put("tab_id", tabId)
                put("collection_id", objId)
            })
        }

        override fun getName() = eventName

        override fun getParams() = data
    }

    override fun onRelease() {
        super.onRelease()
        SearchListenerRegistry.removeListener(this)
    }

    override fun onChanged(value: WidgetEvent?) {
        if (value?.key == "mix_feed_fragment_status") {
            // The cast throws if the event value is null or not a Boolean. Each change is
            // forwarded to the card as viewAppear or viewDisappear.
            visibleToUser = value.getValue() as Boolean
            if (visibleToUser) {
                handleBulletStatus("viewAppear", JSONObject())
            } else {
                handleBulletStatus("viewDisappear", JSONObject())
            }
        }
    }

    /**
     * EventBus handler. The delegate joins the listener registry only for the card whose reactId
     * matches the event.
     */
    @Subscribe
    fun onEvent(event: SearchEvent) {
        if (TextUtils.equals(event.reactId, reactId)) {
            SearchListenerRegistry.listeners.add(this)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        super.onViewAttachedToWindow(v)
        background?.attach()
        // Observation starts only with an activity. It needs the view models from initViewModel,
        // so nothing is observed on attach before a successful bind.
        activity?.let {
            eventCenter?.also { outEvent ->
                outEvent.observe("mix_feed_fragment_status", this, it)
            }

            searchStateViewModel?.run {
                val observer = SearchObserver().also { o -> o.setListener(SearchStateCallback(this@SearchBulletDelegate)) }
                // The observer is kept so that detach can remove exactly this instance. A fresh
                // one is created on each attach.
                searchObserver = observer
                searchState?.observe(activity as LifecycleOwner, observer)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
        // Undoes the attach-time observers in reverse, so a recycled view stops receiving
        // fragment-status and search-state updates.
        eventCenter?.unObserve(this)
        searchObserver?.let { searchStateViewModel?.searchState?.removeObserver(it) }
        searchObserver = null
        background?.let {
            // Passes true when the current search keyword differs from the one captured at bind,
            // for example after a new search was run.
            it.detach(!TextUtils.equals(keyword, searchParams?.searchKeyword))
        }
    }
}
