package com.bytedance.android.ec.host.api.ad

import com.bytedance.android.ec.host.api.model.ECAdInfo

/**
 * 提供广告相关的信息
 */
interface AdInfoProvider {

    /**
     * 获取广告相关的信息
     */
    fun getAdInfo(): ECAdInfo?
}
