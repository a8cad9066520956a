/*
 * Holds the hint stream in a lazily created NextLiveData that outlives configuration changes.
 */
package com.ss.android.ugc.aweme.hint

import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.arch.widgets.base.NextLiveData

class SearchHintViewModel : ViewModel() {

    val hintLiveData: NextLiveData<SearchHint> by lazy { NextLiveData<SearchHint>() }

}
