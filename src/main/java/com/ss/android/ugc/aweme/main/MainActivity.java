/*
 * Starts the app. onCreate registers publishCallback with the AV plugin's publish service once
 * that service is ready, and onDestroy removes it the same way. With a route in the intent's data,
 * the route opens and the home start is skipped. Without one, startHome runs the contacts upload
 * on the I/O executor and may show the contacts prompt.
 */
package com.ss.android.ugc.aweme.main;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.R;

/**
 * The launcher. A route URL in the intent's data (aweme://search, //user/profile ...) opens that
 * screen on top of it.
 */
public class MainActivity extends Activity {
    /** Follows the AV plugin's publishing to offer the promote program. */
    private final com.ss.android.ugc.aweme.services.video.IAVPublishService.OnPublishCallback publishCallback =
            new MainActivity$1(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // asyncService hands over the service when it is ready, so the callback may be added after
        // onCreate returns.
        com.ss.android.ugc.aweme.out.AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false)
                .asyncService((service, duration) -> service.publishService().addPublishCallback(publishCallback));
        Uri route = getIntent().getData();
        if (route != null) {
            SmartRouter.buildRoute(this, route.toString()).open();
        } else {
            startHome();
        }
    }

    /** The home page's start: the contacts are uploaded again when due, and the contacts prompt may ask. */
    private void startHome() {
        com.ss.android.ugc.aweme.thread.ExecutorHolder.ioExecutor().execute(new ContactsUploadTask());
        com.ss.android.ugc.aweme.main.dialogmanager.HomeDialogManager dialogs =
                com.ss.android.ugc.aweme.main.dialogmanager.HomeDialogManager.INSTANCE;
        com.ss.android.ugc.aweme.main.contactprompt.ContactPromptManager prompt =
                new com.ss.android.ugc.aweme.main.contactprompt.ContactPromptManager(
                        com.ss.android.ugc.aweme.account.AccountProxyService.userService().getCurUserId());
        // The prompt shows only when no other home dialog is up. The flag is set first so that no
        // second dialog opens while the prompt shows, and the callback clears it when the prompt
        // ends.
        if (!dialogs.isDialogVisible() && prompt.hasPrompt()) {
            dialogs.setDialogVisible(true);
            // The Kotlin callback type returns Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            prompt.setCallback(() -> {
                dialogs.setDialogVisible(false);
                return kotlin.Unit.INSTANCE;
            });
            prompt.show(this);
        }
    }

    @Override
    protected void onDestroy() {
        com.ss.android.ugc.aweme.out.AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false)
                .asyncService((service, duration) -> service.publishService().removePublishCallback(publishCallback));
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }
}
