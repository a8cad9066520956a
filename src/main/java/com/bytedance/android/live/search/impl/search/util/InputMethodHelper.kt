/*
 * Shows and hides the soft keyboard for a given view. Both methods fetch InputMethodManager
 * through ServiceLocator using the application context. A null view or a missing service makes the
 * call a silent no-op.
 */
package com.bytedance.android.live.search.impl.search.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bytedance.android.live.appcontext.AppContextHolder

object InputMethodHelper {

    fun hideKeyboard(view: View?) {
        if (view == null) return

        val inputService: InputMethodManager? =
            ServiceLocator.get(AppContextHolder.get(), Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Flags 0 asks for an unconditional hide of the keyboard for the view's window token.
        inputService?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View?) {
        if (view == null) return

        val inputService: InputMethodManager? =
            ServiceLocator.get(AppContextHolder.get(), Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        inputService?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

}
