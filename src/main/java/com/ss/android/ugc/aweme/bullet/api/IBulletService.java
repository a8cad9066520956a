package com.ss.android.ugc.aweme.bullet.api;

import android.content.Context;
import android.view.View;

import com.bytedance.ies.bullet.core.BulletContainer;

/** The app's Bullet service: the core that containers bind and the view shown while a page loads. */
public interface IBulletService {
    BulletContainer.ContainerProvider getBulletCoreProvider();

    View getBulletLoadingView(Context context);
}
