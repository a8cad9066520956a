/*
 * Generic success-or-error callback whose payload type must extend BaseResponse2.
 */
package com.bytedance.android.livehostapi.business.depend.livead

import com.bytedance.android.livehostapi.business.depend.livead.a.BaseResponse2

interface ResponseCallback<T : BaseResponse2> {

    fun onSuccess(response: T)

    fun onError(error: Throwable)
}
