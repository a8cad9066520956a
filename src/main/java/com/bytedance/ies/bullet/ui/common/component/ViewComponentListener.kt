/*
 * Callbacks for a wrapped view's load of a uri; because T is contravariant, a listener for View
 * accepts wrappers of any subtype.
 */
package com.bytedance.ies.bullet.ui.common.component

import android.net.Uri
import android.view.View

interface ViewComponentListener<in T : View> {
    fun onStart(viewComponent: ViewWrapper<T>, uri: Uri)
    fun onFail(viewComponent: ViewWrapper<T>, uri: Uri, e: Throwable)
    fun onSuccess(viewComponent: ViewWrapper<T>, uri: Uri)
}
