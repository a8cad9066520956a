/*
 * Hosts an ad's Lynx button page in a Bullet container and tells that page when it appears or
 * disappears. setAweme stores the ad, builds a Bundle of ad fields, loads the page from the ad's
 * lynxButtonUrl and fetches the activity's EventCenter; onAttachedToWindow then subscribes to
 * mix_feed_fragment_status. Visibility signals arrive two ways, activity resume and pause through
 * the lifecycle observer and that EventCenter key through onChanged, and both go through
 * sendEvent, which queues and at once flushes to onEvent. Every method first offers the call to a
 * Robust patch in patchRedirect.
 */
package com.ss.android.ugc.aweme.commercialize.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import com.bytedance.ies.bullet.core.kit.bridge.k
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.bullet.api.IBulletService
import com.ss.android.ugc.aweme.bullet.module.base.BulletWebViewClientConfig
import com.ss.android.ugc.aweme.bullet.utils.BulletUrlUtils
import com.ss.android.ugc.aweme.di.BulletServiceImpl
import com.ss.android.ugc.aweme.discover.eventcenter.EventCenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.utils.LogPbUtils
import org.json.JSONArray
import org.json.JSONObject

class SearchAdLynxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BulletContainerView(context, attrs, defStyleAttr), LifecycleObserver, Observer<WidgetEvent?> {

    /**
     * Null for any other kind of context; then no lifecycle observer is added, no EventCenter is
     * fetched and no subscription is made.
     */
    val mActivity = if (context is FragmentActivity) context else null

    /**
     * Comes from ViewModelProviders for the activity, so views in the same activity share one
     * instance; stays null until ensureEventCenter runs with an activity.
     */
    private var eventCenter: EventCenter? = null

    /**
     * The last ad passed to setAweme; the bundle getter reads it on every access.
     */
    @JvmField
    var aweme: Aweme? = null

    /**
     * Filled by sendEvent and emptied by flushPendingEvents right after, so entries do not carry
     * over between sends.
     */
    private val pendingEvents = mutableListOf<k>()

    /**
     * Created once per view and handed to the page load in setAweme.
     */
    private val loadListener = LynxLoadListener(this)

    /**
     * Set by an owning layout; SearchAdLynxShoppingView uses it to show or hide itself.
     */
    var callback: LynxCallback? = null

    /**
     * Created lazily on the first a(id) call and keyed by the root view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // Registering here means onResume and onPause receive the activity's events whether or not
        // this view is currently attached.
        mActivity?.lifecycle?.addObserver(this)
    }

    /**
     * Each event is delivered before this returns; for example onResume queues viewAppear with an
     * empty JSON object, and flushPendingEvents passes it on to onEvent at once.
     */
    private fun sendEvent(name: String, params: JSONObject) {
        if (PatchProxy.proxy(
                arrayOf<Any>(name, params),
                this,
                patchRedirect,
                false,
                76360
            ).isSupported
        ) {
            return
        }
        StringBuilder("sendEventToFe eventName:").append(name)
        pendingEvents.add(PendingEvent(name, params))
        flushPendingEvents()
    }

    /**
     * Fetches only once; with no activity eventCenter stays null, and a later call tries again.
     */
    private fun ensureEventCenter() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                76353
            ).isSupported
        ) {
            return
        }
        if (eventCenter == null) {
            mActivity?.let {
                eventCenter =
                    ViewModelProviders.of(it).get(EventCenter::class.java)
            }
        }
    }

    /**
     * Each queued event is wrapped in a ForwardedEvent holding its name and data and handed to
     * onEvent in insertion order; the list is cleared afterwards.
     */
    private fun flushPendingEvents() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                76354
            ).isSupported
        ) {
            return
        }
        pendingEvents.forEach {
            onEvent(ForwardedEvent(it))
        }
        pendingEvents.clear()
    }

    /**
     * Call this before the view is attached, since onAttachedToWindow subscribes only if
     * eventCenter is already set. With a null ad, or a raw ad whose lynxButtonUrl is null or
     * empty, nothing loads, but the ad is still stored and the EventCenter still fetched.
     */
    fun setAweme(aweme: Aweme?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(aweme),
                this,
                patchRedirect,
                false,
                76356
            ).isSupported
        ) {
            return
        }
        this.aweme = aweme
        aweme?.awemeRawAd?.let {
            if (!TextUtils.isEmpty(it.lynxButtonUrl)) {
                val bulletService =
                    BulletServiceImpl.createIBulletServicebyMonsterPlugin(false) as IBulletService
                a(bulletService.bulletCoreProvider)
                // bundle is read twice in this block, so the URL builder and the load call each
                // get their own Bundle built from the same ad.
                val openUrl = BulletUrlUtils.buildOpenUrl(
                    it.lynxButtonUrl,
                    listOf("ad_commerce"),
                    bundle,
                    BulletWebViewClientConfig(context)
                )
                a(openUrl, bundle, loadListener)
            }
        }
        ensureEventCenter()
    }

    /**
     * Built anew on each read and never cached; with no ad or no raw ad the Bundle is empty.
     */
    private val bundle: Bundle
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                76358
            )
            if (result.isSupported) {
                return result.result as Bundle
            }
            val bundle = Bundle()
            aweme?.awemeRawAd?.let {
                bundle.putLong("ad_id", it.creativeId)
                // aweme_group_id is written only when groupId is non-null, while ad_id is written
                // for every raw ad.
                if (it.groupId != null) {
                    bundle.putLong("aweme_group_id", it.groupId)
                }
                // The urls are copied into a JSONArray and stored as its string, so two urls u1
                // and u2 become ["u1","u2"]; a null track list or url list leaves the key out.
                it.clickTrackUrlList?.urlList?.let {
                    val jsonArray = JSONArray()
                    it.forEach {
                        jsonArray.put(it)
                    }
                    bundle.putString("track_url_list", jsonArray.toString())
                }
                bundle.putString("bundle_download_app_log_extra", it.logExtra)
                bundle.putString("raw_ad_data", LogPbUtils.toJson(it))
            }
            return bundle
        }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                76350
            ).isSupported
        ) {
            return
        }
        super.onAttachedToWindow()
        // Subscribes only when both an activity and an EventCenter exist, which needs setAweme to
        // have run first.
        mActivity?.let {
            eventCenter?.observe("mix_feed_fragment_status", this, it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Fires on every activity resume, not only when this view becomes visible.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                76355
            ).isSupported
        ) {
            return
        }
        sendEvent("viewAppear", JSONObject())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                76359
            ).isSupported
        ) {
            return
        }
        sendEvent("viewDisappear", JSONObject())
    }

    /**
     * Null events and any other keys are ignored; for the status key the data is read as a
     * Boolean, where true sends viewAppear and false sends viewDisappear.
     */
    override fun onChanged(event: WidgetEvent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                patchRedirect,
                false,
                76351
            ).isSupported
        ) {
            return
        }
        when {
            event == null -> {
                return
            }
            event.key == "mix_feed_fragment_status" -> {
                val isVisibleToUser: Boolean = event.getData()
                if (isVisibleToUser) {
                    sendEvent("viewAppear", JSONObject())
                } else {
                    sendEvent("viewDisappear", JSONObject())
                }
            }
        }
    }

    // Always looks up and caches the same fixed view id, whatever id is passed in.
    override fun a(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(R.id.search_ad_lynx_root),
            this,
            patchRedirect,
            false,
            76357
        )
        if (result.isSupported) {
            return result.result as View
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(R.id.search_ad_lynx_root)
        if (view == null) {
            view = findViewById<View>(R.id.search_ad_lynx_root)
            viewCache?.put(R.id.search_ad_lynx_root, view)
        }
        return view
    }

    /**
     * Its name is always outflowUpdateEvent, whatever the payload; the payload defaults to null.
     */
    class NamedEvent(private val payload: Any? = null) : k {

        override fun a(): String {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                76344
            )
            if (result.isSupported) {
                return result.result as String
            }
            return outflowUpdateEvent
        }

        override fun b(): Any? {
            return payload
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Reads the wrapped event's name and data once at construction and returns those stored values
     * from then on.
     */
    private class ForwardedEvent(event: k) : k {

        private val eventName = event.a()
        private val eventData = event.b()

        override fun a(): String {
            return eventName
        }

        override fun b(): Any? {
            return eventData
        }
    }

    /**
     * Carries the event name, with its JSON params as the data.
     */
    private class PendingEvent(name: String, val params: JSONObject) : k {

        private val eventName = name

        override fun a(): String {
            return eventName
        }

        override fun b(): Any? {
            return params
        }
    }

    /**
     * The shopping layout uses onShown to become visible and onError to hide itself.
     */
    interface LynxCallback {

        fun onShown()

        fun onError(error: Throwable)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        const val tag = "SearchAdBulletView"

        /**
         * Name returned by every NamedEvent.
         */
        const val outflowUpdateEvent = "searchOutflowDataUpdate"
    }
}
