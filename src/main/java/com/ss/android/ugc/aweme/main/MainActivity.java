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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Uri route = getIntent().getData();
        if (route != null) {
            SmartRouter.buildRoute(this, route.toString()).open();
        }
    }
}
