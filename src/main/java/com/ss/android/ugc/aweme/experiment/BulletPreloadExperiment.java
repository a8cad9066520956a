package com.ss.android.ugc.aweme.experiment;

/** AB experiment "bullet_service_preload": whether the boot-finish warm-up also sets up Lynx. */
public final class BulletPreloadExperiment {
    private BulletPreloadExperiment() {
    }
}
