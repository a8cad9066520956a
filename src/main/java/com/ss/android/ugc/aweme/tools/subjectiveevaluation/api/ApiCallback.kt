package com.ss.android.ugc.aweme.tools.subjectiveevaluation.api

import com.bytedance.retrofit2.Call
import retrofit2.Callback

/** The answer of an evaluation request; a failed call is told only its cause. */
abstract class ApiCallback<T> : Callback<T> {
    abstract fun onFailure(t: Throwable)

    final override fun onFailure(call: Call<T>, t: Throwable) = onFailure(t)
}
