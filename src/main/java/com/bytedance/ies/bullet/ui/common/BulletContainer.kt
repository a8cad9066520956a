/*
 * Container contract that joins the container, kit and context callbacks, exposes a
 * ContextContainer, and loads a Uri into a kit instance together with its view wrappers.
 */
package com.bytedance.ies.bullet.ui.common

import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.ContainerCallback
import com.bytedance.ies.bullet.core.context.ContextAware
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.KitCallback
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper

interface BulletContainer : ContainerCallback, KitCallback, ContextAware {
    override val contextProviderFactory: ContextContainer

    /**
     * Returns nothing: success goes to resolve with the instance, its view wrappers and a Boolean,
     * and failure goes to reject with the Throwable.
     */
    fun load(
        uri: Uri,
        injectFactory: ContextContainer,
        providerFactoryHandler: (ContextContainer) -> Unit,
        viewComponentHandler: (ViewWrapper<out View>) -> Unit,
        resolve: (KitInstanceApi, List<ViewWrapper<out View>>, Boolean) -> Unit,
        reject: (Throwable) -> Unit
    )
}
