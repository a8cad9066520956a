/*
 * Customizes how Bullet hosts Lynx pages: it supplies a per-page delegate, a first-screen listener
 * and the table that maps Lynx tag names to native UI and shadow-node classes. When the page is
 * bound, the delegate holds the page weakly and subscribes to EventBus2. It forwards broadcast
 * events to the page until unbind unsubscribes it. On load it may fetch extra data from the page's
 * "durl" query parameter and push the response body into the page as a bridge event. The
 * first-screen listener reports the rendered height and, when that height is zero, sends the
 * stored LynxHeightData to monitoring before dropping it from the page's context container.
 */
package com.ss.android.ugc.aweme.bullet.module.default_

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.bytedance.framwork.core.monitor.MonitorUtils
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.event.BridgeEventData
import com.bytedance.ies.bullet.core.kit.BulletDelegate
import com.bytedance.ies.bullet.core.kit.BulletInstance
import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.bytedance.ies.bullet.kit.lynx.LynxDelegatesProvider
import com.bytedance.ies.bullet.kit.lynx.LynxPageInstance
import com.bytedance.ies.bullet.kit.lynx.LynxPageListener
import com.bytedance.ies.bullet.kit.lynx.provider.LynxBehaviorProvider
import com.bytedance.ies.bullet.kit.lynx.provider.LynxBridgeProvider
import com.bytedance.ies.xelement.LynxBounceView
import com.bytedance.ies.xelement.LynxImpressionView
import com.bytedance.ies.xelement.LynxLottieView
import com.bytedance.ies.xelement.LynxNestedScrollView
import com.bytedance.ies.xelement.LynxScrollView
import com.bytedance.ies.xelement.LynxVideoManager
import com.bytedance.ies.xelement.ViewFactory
import com.bytedance.ies.xelement.XElementRegistry
import com.bytedance.ies.xelement.attribute.AttributeProvider
import com.bytedance.ies.xelement.banner.LynxSwiperView
import com.bytedance.ies.xelement.input.LynxInputView
import com.bytedance.ies.xelement.overlay.LynxOverlayViewProxy
import com.bytedance.ies.xelement.picker.LynxPickerView
import com.bytedance.ies.xelement.text.inlineimage.LynxInlineImageShadowNode
import com.bytedance.ies.xelement.text.inlinetext.LynxInlineTextShadowNode
import com.bytedance.ies.xelement.text.inlinetruncation.LynxInlineTruncationShadowNode
import com.bytedance.ies.xelement.text.text.LynxTextShadowNode
import com.bytedance.ies.xelement.text.text.LynxTextUI
import com.bytedance.ies.xelement.textarea.LynxTextAreaView
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.shadow.ShadowNode
import com.lynx.tasm.behavior.ui.LynxFlattenUI
import com.lynx.tasm.behavior.ui.LynxUI
import com.lynx.tasm.behavior.ui.view.UIView
import com.lynx.tasm.ui.image.FlattenUIImage
import com.lynx.tasm.ui.image.FrescoInlineImageShadowNode
import com.lynx.tasm.ui.image.UIFilterImage
import com.lynx.tasm.ui.image.UIImage
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.BulletEventObserver
import com.ss.android.ugc.aweme.bullet.LynxHeightData
import com.ss.android.ugc.aweme.components.video.playbox.DeclarativeVideoPlayBox
import com.ss.android.ugc.aweme.local_test.LocalTest
import com.ss.android.ugc.aweme.search.SearchServiceProvider
import com.ss.android.ugc.aweme.utils.EventBus2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Each create method returns a new object on every call, so pages never share a delegate, listener
 * or behavior table.
 */
class DefaultLynxKitDelegatesProvider : LynxDelegatesProvider {
    companion object {
        // Registers the video play box factory with the XElement registry
        init {
            // A companion's init block runs once, when the outer class is initialized, so this
            // registration happens once per process and replaces whatever factory the registry
            // singleton held before.
            val factory = ViewFactory.Builder().setFactory(
                VideoPlayBoxFactory
            ).build()
            XElementRegistry.getInstance().factory = factory
        }
    }

    /**
     * Keeps the interface's default bridge provider.
     */
    override fun createBridgeProvider(providerFactory: ContextContainer): LynxBridgeProvider {
        return super.createBridgeProvider(providerFactory)
    }

    override fun createBulletDelegate(providerFactory: ContextContainer): BulletDelegate {
        // One delegate serves one page; bind, load and unbind are expected in that order, and
        // unbind undoes both the EventBus subscription and any pending durl request.
        return object : BulletDelegate {
            /**
             * Handle of the durl request started by the first load overload; unbind disposes it so
             * a late response is not delivered to a detached page.
             */
            private var disposable: Disposable? = null
            /**
             * A weak reference lets a page be collected even while this delegate is still
             * registered on the event bus.
             */
            private var instanceRef: WeakReference<BulletInstance>? = null
            override fun bind(instance: BulletInstance) {
                instanceRef = WeakReference(instance)
                // Registration makes EventBus scan this object for the @Subscribe method below;
                // without it, broadcasts never reach the page.
                EventBus2.register(this)
            }

            override fun unbind(instance: BulletInstance, error: Throwable?) {
                disposable?.dispose()
                instanceRef?.clear()
                EventBus2.unregister(this)
            }

            /**
             * Each call replaces the stored handle with the new request, or with null when
             * fetchDurlData declines to start one.
             */
            override fun load(instance: BulletInstance, input: Uri) {
                disposable = fetchDurlData(instance)
            }

            override fun load(
                instance: BulletInstance,
                uri: Uri,
                resolve: (Uri) -> Unit,
                reject: (Throwable) -> Unit
            ) {
                // The callback form of load only passes through to the interface default and
                // starts no durl request.
                super.load(instance, uri, resolve, reject)
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onBulletBroadCastEvent(broadCastEvent: BulletEventObserver.BroadCastEvent) {
                // Runs on the main thread; if the page was unbound or collected, the weak
                // reference yields null and the event is dropped.
                instanceRef?.get()?.onEvent(BroadcastEventWrapper(broadCastEvent))
            }
        }
    }

    /**
     * Returns null without a request in three cases: the LocalTest base URL is empty, the page URI
     * or its "durl" parameter is missing, or Retrofit rejects the base URL when building.
     * Otherwise the returned Disposable cancels the request.
     */
    fun fetchDurlData(instance: BulletInstance): Disposable? {
        if (TextUtils.isEmpty(LocalTest.get().lynxDurlDataBaseUrl)) {
            return null
        }
        instance.uri?.getQueryParameter("durl")?.let {
            val api = try {
                // Retrofit's builder throws IllegalArgumentException for a base URL it cannot
                // parse or one that does not end in a slash, which the catch turns into a null
                // return.
                Retrofit
                    .Builder()
                    .baseUrl(LocalTest.get().lynxDurlDataBaseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(LynxApi::class.java)
            } catch (e: IllegalArgumentException) {
                return null
            }
            // The request runs on the IO scheduler and the result is delivered on the main thread,
            // so DurlDataConsumer touches the page from the UI thread.
            return api
                .getDurlData(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DurlDataConsumer(instance), IgnoreErrorConsumer)
        }
        return null
    }

    override fun createPageListener(providerFactory: ContextContainer): LynxPageListener {
        return FirstScreenReporter()
    }

    override fun createBehaviorProvider(providerFactory: ContextContainer): LynxBehaviorProvider? {
        return BehaviorRegistry()
    }

    /**
     * Adapts an EventBus broadcast to the Bridge event interface; the name and params are read
     * from the wrapped event on each call rather than copied.
     */
    class BroadcastEventWrapper(private val event: BulletEventObserver.BroadCastEvent) :
        BridgeEvent {
        override fun getName(): String = event.eventName

        override fun getParams(): Any? = event.eventData
    }

    /**
     * Sends the whole response body to the page as a single bridge event.
     */
    class DurlDataConsumer(private val instance: BulletInstance) : Consumer<ResponseBody> {
        override fun accept(t: ResponseBody?) {
            // string() reads the body to its end and decodes it; a null body gives a
            // BridgeEventData holding null.
            instance.onEvent(BridgeEventData(t?.string()))
        }
    }

    interface LynxApi {
        @GET
        fun getDurlData(@Url durl: String): Observable<ResponseBody>
    }

    /**
     * Receives failures of the durl request and discards them; a failed fetch therefore sends the
     * page no event and shows no error.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {

        }
    }

    /**
     * Of all the callbacks, only the single-argument onFirstScreen does any work; the rest are
     * empty or call the default.
     */
    class FirstScreenReporter : LynxPageListener {
        override fun onPageReady(instance: LynxPageInstance) {
            super.onPageReady(instance)
        }

        override fun onFirstScreen(instance: LynxPageInstance) {
            // Only the first view wrapper is measured. If the page has none, nothing is reported
            // and the stored height data stays in the container.
            val lynxTemplateLiteRender = instance.viewWrappers.firstOrNull()
            if (lynxTemplateLiteRender != null) {
                // Reports the status "firstscreen" with the session id as text and the first
                // view's measured height in pixels; a height of 240 is sent as 240, and 0 also
                // triggers the block below.
                SearchServiceProvider.get()!!.reportStatus(
                    "firstscreen", "${instance.sessionId}",
                    lynxTemplateLiteRender.view!!.measuredHeight
                )

                // A zero height on first screen is reported together with the stored height data
                if (lynxTemplateLiteRender.view!!.measuredHeight == 0) {
                    try {
                        // The provider lookup or its get() may yield null, in which case the event
                        // carries a null "data" value; anything thrown while building or sending
                        // it goes to the catch.
                        val heightData =
                            instance.contextContainer.getProvider(LynxHeightData::class.java)
                                ?.get()
                        val errorData = JSONObject().apply {
                            put("data", heightData?.data)
                        }
                        MonitorUtils.monitorEvent(
                            "lynx_height_error_data",
                            errorData,
                            null,
                            errorData
                        )
                    } catch (t: Throwable) {
                        // Sends the same event name with the exception text instead of the height
                        // data, so monitoring still sees that a zero-height first screen happened.
                        val errorData = JSONObject().apply {
                            put("error", t.toString())
                        }
                        MonitorUtils.monitorEvent(
                            "lynx_height_error_data",
                            errorData,
                            null,
                            errorData
                        )
                    }
                }
                // Runs whether or not the height was zero, so the stored height data is consumed
                // by the first onFirstScreen that finds a view.
                instance.contextContainer.remove(LynxHeightData::class.java)
            }
        }

        override fun onLoadStart(instance: LynxPageInstance, data: JSONObject) {
        }

        override fun onPageDestroy(instance: LynxPageInstance) {
        }

        override fun onLoadStart(instance: LynxPageInstance, data: String) {
        }

        override fun onFirstScreen(instance: LynxPageInstance, data: JSONObject) {
        }

        override fun onPageDestroy(instance: LynxPageInstance, url: String) {
        }

        override fun onFirstScreen(instance: LynxPageInstance, url: String) {
        }

        override fun onLoadStart(instance: LynxPageInstance) {
        }
    }

    /**
     * Lynx looks up each tag in this table to choose the native class that renders it; a tag not
     * listed here has no behavior from this provider.
     */
    class BehaviorRegistry : LynxBehaviorProvider {
        /**
         * A fresh list with new Behavior objects is built on every call.
         */
        override fun getBehaviors(): List<Behavior> = mutableListOf(
            ImageBehavior("image", true),
            FilterImageBehavior("filter-image"),
            FrescoInlineImageBehavior("inline-image"),
            ScrollViewBehavior("x-scroll-view"),
            ImpressionViewBehavior("x-impression-view"),
            BounceViewBehavior("x-bounce-view"),
            VideoBehavior("x-video"),
            LottieBehavior("x-lottie"),
            SwiperBehavior("x-swiper"),
            SwiperItemBehavior("x-swiper-item"),
            InputBehavior("x-input"),
            NestedScrollViewBehavior("x-nested-scroll-view"),
            PickerBehavior("x-picker"),
            XTextAreaBehavior("x-textarea"),
            TextAreaBehavior("textarea"),
            TextBehavior("x-text"),
            InlineTextBehavior("x-inline-text"),
            InlineImageBehavior("x-inline-image"),
            InlineTruncationBehavior("x-inline-truncation"),
            OverlayBehavior("x-overlay")
        )

        /**
         * Passes isSimple to the base Behavior and supplies both a flatten UI and a regular UI for
         * "image"; which one is used is left to Lynx.
         */
        class ImageBehavior(tagName: String, isSimple: Boolean) :
            Behavior(tagName, isSimple) {
            override fun createFlattenUI(context: LynxContext?): LynxFlattenUI {
                return FlattenUIImage(context)
            }

            override fun createUI(context: LynxContext?): LynxUI<*>? {
                return UIImage(context)
            }
        }

        /**
         * A swiper item is a plain container view; its children are rendered by their own
         * behaviors.
         */
        class SwiperItemBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return UIView(context)
            }
        }

        class InputBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxInputView(context)
            }
        }

        class NestedScrollViewBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxNestedScrollView(context)
            }
        }

        class PickerBehavior(tagName: String) : Behavior(tagName) {

            /**
             * Gives the picker default labels for its two buttons from string resources, so they
             * follow the device language; a new map is built on each call.
             */
            class PickerConfigProvider(private val context: LynxContext) : AttributeProvider {
                override fun getAttributes(): MutableMap<String, String>? {
                    return hashMapOf(
                        "confirm" to context.resources.getString(
                            R.string.aweme_bullet_picker_default_confirm_text
                        ),
                        "cancel" to context.resources.getString(
                            R.string.cancel
                        )
                    )
                }

            }

            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxPickerView(context, PickerConfigProvider(context))
            }
        }

        /**
         * "x-textarea" and the next behavior's "textarea" both render as LynxTextAreaView, so both
         * tag names lead to the same native view.
         */
        class XTextAreaBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxTextAreaView(context)
            }
        }

        class TextAreaBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxTextAreaView(context)
            }
        }

        class TextBehavior(tagName: String) : Behavior(tagName) {
            /**
             * Besides the shadow node, this sets the node's viewCreator, which wraps each value it
             * receives in a TextNodeWrapper.
             */
            override fun createShadowNode(): ShadowNode? {
                return LynxTextShadowNode().apply {
                    viewCreator = { TextNodeWrapper(it) }
                }
            }

            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxTextUI(context)
            }
        }

        /**
         * This and the two behaviors that follow override only createShadowNode and create no UI
         * of their own.
         */
        class InlineTextBehavior(tagName: String) : Behavior(tagName) {
            override fun createShadowNode(): ShadowNode? {
                return LynxInlineTextShadowNode()
            }
        }

        class InlineImageBehavior(tagName: String) : Behavior(tagName) {
            override fun createShadowNode(): ShadowNode? {
                return LynxInlineImageShadowNode()
            }
        }

        class InlineTruncationBehavior(tagName: String) : Behavior(tagName) {
            override fun createShadowNode(): ShadowNode? {
                return LynxInlineTruncationShadowNode()
            }
        }

        /**
         * Unlike most behaviors here, this one and VideoBehavior accept a nullable LynxContext and
         * pass it on unchanged.
         */
        class FilterImageBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext?): LynxUI<*>? {
                return UIFilterImage(context)
            }
        }

        class OverlayBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxOverlayViewProxy(context)
            }
        }

        /**
         * "inline-image" uses Lynx's Fresco-based shadow node, while "x-inline-image" above uses
         * the XElement one.
         */
        class FrescoInlineImageBehavior(tagName: String) : Behavior(tagName) {
            override fun createShadowNode(): ShadowNode? {
                return FrescoInlineImageShadowNode()
            }
        }

        class ScrollViewBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxScrollView(context)
            }
        }

        class ImpressionViewBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxImpressionView(context)
            }
        }

        class BounceViewBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxBounceView(context)
            }
        }

        class VideoBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext?): LynxUI<*>? {
                return LynxVideoManager(context)
            }
        }

        class LottieBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxLottieView(context)
            }
        }

        class SwiperBehavior(tagName: String) : Behavior(tagName) {
            override fun createUI(context: LynxContext): LynxUI<*>? {
                return LynxSwiperView(context)
            }
        }
    }

    /**
     * Implemented as a function object so it can be handed to ViewFactory.Builder.setFactory in
     * the companion init; every call returns a new DeclarativeVideoPlayBox for the given context.
     */
    object VideoPlayBoxFactory : (Context) -> DeclarativeVideoPlayBox {
        override fun invoke(context: Context): DeclarativeVideoPlayBox {
            return DeclarativeVideoPlayBox(context)
        }
    }
}
