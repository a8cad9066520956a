/*
 * Rx consumer that takes a BaseResponse and does nothing with it; the private constructor leaves
 * the companion's instance as the only one.
 */
package com.ss.android.ugc.aweme.poi.ui

import com.ss.android.ugc.aweme.base.api.BaseResponse
import io.reactivex.functions.Consumer

class SuccessConsumer<T> private constructor() : Consumer<BaseResponse> {

    @Throws(Exception::class)
    override fun accept(res: BaseResponse?) {
    }

    companion object {
        val instance = SuccessConsumer<Any>()
    }
}
