/*
 * Declares how a UI loader callback is obtained from the context.
 */
package com.bytedance.ies.bullet.provider

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.ui.common.loader.LoaderCallback

interface UiProvider {
    /**
     * The return type allows null when no callback is provided.
     */
    fun provideUi(providerFactory: ContextContainer): LoaderCallback?
}
