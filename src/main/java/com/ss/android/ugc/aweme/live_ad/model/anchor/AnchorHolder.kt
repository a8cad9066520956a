package com.ss.android.ugc.aweme.live_ad.model.anchor

/**
 * 挂件容器
 */
class AnchorHolder(
    val data: AnchorLiveData?
)
