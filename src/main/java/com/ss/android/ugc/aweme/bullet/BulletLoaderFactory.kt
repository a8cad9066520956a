package com.ss.android.ugc.aweme.bullet

import android.app.Application
import com.bytedance.ies.bullet.core.resource.ResourceLoader
import com.ss.android.ugc.aweme.web.WebOfflineConfig

/** The Bullet kits' resource loader: the app's offline (Gecko) packages, as the offline config names them. */
class BulletLoaderFactory(val application: Application, val offlineConfig: WebOfflineConfig) : ResourceLoader
