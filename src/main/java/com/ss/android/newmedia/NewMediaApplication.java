package com.ss.android.newmedia;

import android.app.Application;

import com.bytedance.frankie.FrankieManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.bytedance.frankie.FrankieUrlConfig;
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.PrivacyConfig;
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.PrivacyDetector;
import com.ss.android.ugc.aweme.R;

/**
 * The app's Application: keeps the instance and runs the app's init.
 */
public class NewMediaApplication extends Application {
    private static NewMediaApplication inst;

    public static NewMediaApplication getInst() {
        return inst;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
        com.ss.android.ugc.aweme.bullet.BulletCoreProvider.init(this);
        com.ss.android.ugc.aweme.app.MediaSdkInit.init(this);
        // Image loading through Fresco, its buffers on the Java heap (no native memory chunks here)
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        PrivacyDetector.instance.init(this, new PrivacyConfig(true));
        FrankieUrlConfig.customUrl = getString(R.string.frankie_patch_config_url);
        FrankieManager.getInstance().init(new AppFrankieConfig(this), null);
    }

    /** Whether the app may download APKs; the H5 download bridge refuses when it may not. */
    public boolean isDownloadEnabled() {
        return true;
    }
}
