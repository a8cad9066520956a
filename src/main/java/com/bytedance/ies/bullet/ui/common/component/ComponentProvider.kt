/*
 * Read-only access to a list of wrapped views and one optional primary view.
 */
package com.bytedance.ies.bullet.ui.common.component

import android.view.View

interface ComponentProvider {
    val components: List<ViewWrapper<out View>>
    val component: ViewWrapper<out View>?
}
