package com.ss.android.ugc.aweme.out;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.ss.android.ugc.aweme.services.AsyncAVService;
import com.ss.android.ugc.aweme.services.IExternalService;

/**
 * Stand-in for the short-video (AV) plugin, the recorder and editor host (camera, codecs), which
 * can't be had. Its services load at once; its schema test has no record or edit pages to open, so
 * it writes the request to logcat (tag "AVService"). It publishes nothing, so its publish
 * callbacks are only kept.
 */
public final class AVExternalServiceImpl implements IExternalService, AsyncAVService,
        AsyncAVService.IAVUIService, AsyncAVService.ISchemaTestService,
        com.ss.android.ugc.aweme.services.video.IAVPublishService {
    public static final String TAG = "AVService";
    private static final AVExternalServiceImpl INSTANCE = new AVExternalServiceImpl();

    private final java.util.List<OnPublishCallback> publishCallbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    private AVExternalServiceImpl() {
    }

    @Override
    public com.ss.android.ugc.aweme.services.video.IAVPublishService publishService() {
        return this;
    }

    @Override
    public void addPublishCallback(OnPublishCallback callback) {
        publishCallbacks.add(callback);
    }

    @Override
    public void removePublishCallback(OnPublishCallback callback) {
        publishCallbacks.remove(callback);
    }

    public static IExternalService createIExternalServicebyMonsterPlugin(boolean fromPlugin) {
        return INSTANCE;
    }

    @Override
    public void asyncService(AsyncServiceLoader loader) {
        long start = SystemClock.elapsedRealtime();
        loader.onLoad(this, SystemClock.elapsedRealtime() - start);
    }

    @Override
    public IAVUIService uiService() {
        return this;
    }

    @Override
    public ISchemaTestService schemaTestService() {
        return this;
    }

    /** The recorder can't be had: the request is written to logcat and the last one kept. */
    @Override
    public void startRecord(Activity activity, com.ss.android.ugc.aweme.services.external.ui.RecordConfig config) {
        lastRecordConfig = config;
        Log.i(TAG, "record asked: shoot way " + config.shootWay + ", creation " + config.creationId);
    }

    public static com.ss.android.ugc.aweme.services.external.ui.RecordConfig lastRecordConfig;

    @Override
    public void startSchemaTest(Activity activity) {
        Log.i(TAG, "schema test asked by " + activity.getClass().getName());
    }
}
