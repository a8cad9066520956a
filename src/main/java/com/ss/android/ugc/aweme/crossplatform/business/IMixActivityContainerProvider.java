package com.ss.android.ugc.aweme.crossplatform.business;

import android.app.Activity;

import com.ss.android.ugc.aweme.crossplatform.activity.MixActivityContainer;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;

/**
 * 创建{@link MixActivityContainer}对象
 *
 */
public interface IMixActivityContainerProvider {
    /**
     * 创建容器对象的服务
     *
     * @return 容器对象
     */
    MixActivityContainer createMixActivityContainer
        (Activity activity,
         CrossPlatformParams params);
}
