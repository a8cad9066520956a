/*
 * One-method callback; implementers act whenever dismiss() is called.
 */
package com.ss.android.ugc.aweme.search.callback

public interface DismissCallback {
    fun dismiss()
}
