package com.ss.android.ugc.aweme.discover.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The search page's state, shared by its parts. */
class SearchIntermediateViewModel : ViewModel() {
    /** The selected result tab. */
    @JvmField
    val searchTabIndex = MutableLiveData<Int>()

    /** The page's state over the results: 0 while the results show, another value while the search's middle page covers them. */
    @JvmField
    val intermediateState = MutableLiveData<Int>()

    /** Set when a drag off a suggestion's arrow asks for the keyboard to go. */
    @JvmField
    val dismissKeyboard = MutableLiveData<Boolean>()

    /** False while a suggestion's arrow is pressed: a press there keeps the keyboard up. */
    @JvmField
    var canDismissKeyboard = true
}
