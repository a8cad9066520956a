/*
 * Hands out one shared provider through createIMixActivityContainerProviderbyMonsterPlugin, whose
 * boolean argument is ignored; that provider makes a MainMixActivityContainer for each activity
 * and params it is asked with.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.app.Activity;
import com.ss.android.ugc.aweme.crossplatform.activity.MainMixActivityContainer;
import com.ss.android.ugc.aweme.crossplatform.activity.MixActivityContainer;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;

/** Makes the containers of cross-platform pages. */
public class MixActivityContainerProvider implements IMixActivityContainerProvider {
    private static final MixActivityContainerProvider INSTANCE = new MixActivityContainerProvider();

    public static Object createIMixActivityContainerProviderbyMonsterPlugin(boolean unused) {
        return INSTANCE;
    }

    /**
     * Nothing is cached: two calls give two containers.
     */
    @Override
    public MixActivityContainer createMixActivityContainer(Activity activity, CrossPlatformParams params) {
        return new MainMixActivityContainer(activity, params);
    }
}
