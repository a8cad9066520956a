package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.bytedance.ies.bullet.core.BulletContainer
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.Kit
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.bytedance.ies.bullet.core.params.UriProvider

/**
 * A view that shows one Bullet page: it loads a uri through the app's Bullet core into a
 * BulletContainerImpl and lays the page's views inside itself. Events for the page are kept in
 * the order sent until the page takes them.
 */
open class BulletContainerView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), ContainerLoader {

    private val container = BulletContainerImpl(context)
    private var activityWrapper: BulletActivityWrapper? = null

    /** The page's instance once a load succeeded. */
    var kitInstance: KitInstanceApi? = null
        private set
    var currentUri: Uri? = null
        private set
    /** The events sent to the page. */
    val events = mutableListOf<BridgeEvent>()

    override val contextProviderFactory: ContextContainer
        get() = container.contextProviderFactory

    fun bindCoreProvider(coreProvider: BulletContainer.ContainerProvider) {
        onContainerReady(coreProvider)
    }

    override fun onContainerReady(provider: BulletContainer.ContainerProvider) {
        container.onContainerReady(provider)
    }

    fun setActivityWrapper(wrapper: BulletActivityWrapper) {
        activityWrapper = wrapper
        wrapper.register(this)
    }

    override fun <T : Kit<*, *, *, *>> getInstanceByClass(clazz: Class<out T>): KitInstanceApi? = container.getInstanceByClass(clazz)

    override fun getInstanceBySession(sessionId: String): KitInstanceApi? = container.getInstanceBySession(sessionId)

    override fun onEvent(event: BridgeEvent) {
        events.add(event)
    }

    override fun load(uri: Uri, bundle: Bundle?, callback: ContainerLoader.LoadCallback?) {
        currentUri = uri
        // A released container (a recycled card's) loads again: its context comes back first.
        container.contextProviderFactory.registerValue(Context::class.java, context)
        callback?.onLoadStart(uri)
        val inject = ContextContainer()
        if (bundle != null) inject.registerValue(Bundle::class.java, bundle)
        container.load(uri, inject, {}, { component ->
            findViewWithTag<View>(LOADING_TAG)?.let { removeView(it) }
            addView(component.view, component.layoutParams)
        }, { instance, components, isNew ->
            kitInstance = instance
            components.firstOrNull()?.let { callback?.onLoadUriSuccess(it.view, uri, instance) }
            callback?.onLoadKitInstanceSuccess(components, uri, instance, isNew)
        }, { error ->
            callback?.onLoadFail(uri, error)
        })
    }

    override fun setViewLayout(virtualView: View, gravity: Int, topMargin: Int, leftMargin: Int, rightMargin: Int, bottomMargin: Int) {
        virtualView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity).apply {
            setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        }
    }

    override fun release() {
        container.release()
        removeAllViews()
        kitInstance = null
        events.clear()
    }

    /** The SDK's short names: bind the core, set the loading view, load a page, release. */
    fun a(coreProvider: BulletContainer.ContainerProvider) = bindCoreProvider(coreProvider)

    fun a(loadingView: View) = setLoadingView(loadingView)

    fun a(uri: Uri, bundle: Bundle?, callback: ContainerLoader.LoadCallback?) = load(uri, bundle, callback)

    fun b_() = release()

    /** A child by id (a subclass may keep found children). */
    open fun a(id: Int): View? = findViewById(id)

    fun bind(coreProvider: BulletContainer.ContainerProvider) = bindCoreProvider(coreProvider)

    fun loadUri(uri: Uri, bundle: Bundle?, callback: ContainerLoader.LoadCallback?) = load(uri, bundle, callback)

    /** Shows the view while the page loads; the page's views replace it once they are added. */
    fun setLoadingView(loadingView: View) {
        loadingView.tag = LOADING_TAG
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    private companion object {
        const val LOADING_TAG = "bullet_loading_view"
    }
}
