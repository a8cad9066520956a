package com.ss.android.ugc.aweme.arch.widgets.base

import androidx.lifecycle.MutableLiveData

/** A LiveData that anyone holding it may set. */
open class NextLiveData<T> : MutableLiveData<T>()
