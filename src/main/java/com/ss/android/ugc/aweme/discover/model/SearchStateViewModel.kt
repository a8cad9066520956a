package com.ss.android.ugc.aweme.discover.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The search screen's state (typing, showing results...), shared with its cards. */
class SearchStateViewModel : ViewModel() {
    val searchState: MutableLiveData<Int>? = MutableLiveData()
}
