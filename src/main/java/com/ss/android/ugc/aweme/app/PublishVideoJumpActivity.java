package com.ss.android.ugc.aweme.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.services.StorageManagerService;
import com.ss.android.ugc.aweme.shortvideo.ui.VideoPublishActivity;

/**
 * The publish entry (route aweme://publish_video): a video can be recorded and published only
 * with enough free storage; otherwise the storage-full notice shows over the page before it
 * closes. The recorder itself is the AV plugin's, which isn't here, so with enough storage the
 * entry opens the publish page (with the route's parameters) and closes.
 */
public class PublishVideoJumpActivity extends Activity {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StorageManagerService.availableBytes(getFilesDir()) < StorageManagerService.MIN_PUBLISH_BYTES) {
            getWindow().getDecorView().post(StorageFullDialogRunnable.instance);
            return;
        }
        startActivity(new Intent(this, VideoPublishActivity.class).setData(getIntent().getData()));
        finish();
    }
}
