/*
 * Contract for a view that displays the search hint it's given.
 */
package com.ss.android.ugc.aweme.hint

import com.ss.android.ugc.aweme.common.BaseView

interface HintView: BaseView {
    fun showHint(hint: SearchHint)
}
