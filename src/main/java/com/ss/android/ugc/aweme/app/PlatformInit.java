package com.ss.android.ugc.aweme.app;

import android.app.Application;
import android.content.ContentProviderClient;

import com.bytedance.frankie.FrankieManager;
import com.bytedance.frankie.FrankieUrlConfig;
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.PrivacyConfig;
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.PrivacyDetector;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The platform services of the app's start: image loading, the privacy-compliance detector and
 * the Frankie hot-patch manager.
 */
public final class PlatformInit {
    private PlatformInit() {
    }

    public static void init(Application app) {
        // Image loading through Fresco, its buffers on the Java heap (no native memory chunks here)
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        // androidx.startup's provider attaches ProcessLifecycleOwner (the app's foreground and
        // background, which the privacy detector watches); a host that creates providers on first
        // use only, as Robolectric does, creates it here
        ContentProviderClient startup = app.getContentResolver()
                .acquireContentProviderClient(app.getPackageName() + ".androidx-startup");
        if (startup != null) {
            startup.close();
        }
        PrivacyDetector.instance.init(app, new PrivacyConfig(true));
        // The patch config server is asked at the app's API host (a setting)
        FrankieUrlConfig.customUrl = com.ss.android.ugc.aweme.app.api.Api.BASE_URL + "/api/plugin/config/v3/";
        FrankieManager.getInstance().init(new AppFrankieConfig(app), null);
    }
}
