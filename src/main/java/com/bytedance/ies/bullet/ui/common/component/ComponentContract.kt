/*
 * Contract for sessions that expose named wrapped views and bind one wrapped view.
 */
package com.bytedance.ies.bullet.ui.common.component

import android.view.View
import android.view.ViewGroup

interface ComponentContract<T : View> :
    ComponentProvider {

    companion object DefaultParams {
        /**
         * This single shared instance is ViewWrapper's default, so mutating it changes every
         * wrapper that uses it.
         */
        val DEFAULT_LAYOUT_PARAMS = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    val name: String
    fun bindComponent(viewComponent: ViewWrapper<T>)
}
