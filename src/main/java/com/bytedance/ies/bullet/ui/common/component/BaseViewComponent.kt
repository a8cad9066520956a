/*
 * Session base that holds the wrapped views a subclass loads and exposes the first one as its main
 * component. ListUpdater has the same function type as the provider that loadComponents takes, so
 * wrapping a callback in it makes each delivered list replace the held components before the
 * callback sees it. onError clears the list after the session's own handling, and component is
 * null from then on.
 */
package com.bytedance.ies.bullet.ui.common.component

import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.BulletConfig
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.KitApi
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.ui.common.BulletActivityContainer

abstract class BaseViewComponent<T : View>(
    kitApi: KitApi<*, *, *, *>,
    sessionInfo: SessionInfo,
    packageNames: List<String>,
    kitPackageRegistryBundle: BulletConfig,
    providerFactory: ContextContainer
) : BaseSession(kitApi, sessionInfo, packageNames, kitPackageRegistryBundle, providerFactory),
    ComponentContract<T> {

    final override val components = mutableListOf<ViewWrapper<T>>()


    override val name: String get() = "DebugView"

    /**
     * Fetched from the provider factory on each read, and null when no such instance is
     * registered.
     */
    val pageComponent: BulletActivityContainer?
        get() =
            providerFactory.getInstance(BulletActivityContainer::class.java)

    /**
     * Index 0 of the last list received, or null when no list has arrived or after an error.
     */
    final override val component: ViewWrapper<T>? get() = if (components.isNotEmpty()) {
        components[0]
    } else {
        null
    }

    final override fun onError(e: Throwable?) {
        super.onError(e)
        components.clear()
    }

    abstract fun loadComponents(provider: (List<ViewWrapper<T>>) -> Unit)

    open fun observeAttach(viewComponent: ViewWrapper<T>, uri: Uri) {
        viewComponent.view.addOnAttachStateChangeListener(
            BaseSession.SessionAttachListener(this)
        )
    }

    override fun onProvidersUpdated() {}

    /**
     * 先替换当前的组件列表，再把新列表交给[provider]
     */
    inner class ListUpdater(private val provider: (List<ViewWrapper<T>>) -> Unit) : (List<ViewWrapper<T>>) -> Unit {
        override fun invoke(list: List<ViewWrapper<T>>) {
            components.clear()
            components.addAll(list)
            provider(list)
        }
    }
}
