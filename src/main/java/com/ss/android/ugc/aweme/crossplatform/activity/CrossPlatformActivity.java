package com.ss.android.ugc.aweme.crossplatform.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The cross-platform page screen. It opens by route, aweme://reactnative/?url=<page>&..., whose
 * query parameters are the page's arguments (the React Native engine being a host, the page shows
 * its web URL), or with a web URL as its data and the arguments as extras (AdJumpHandler).
 */
public class CrossPlatformActivity extends AppCompatActivity {
    private CrossPlatformFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        Uri data = getIntent().getData();
        if (data != null) {
            if ("aweme".equals(data.getScheme())) {
                for (String name : data.getQueryParameterNames()) {
                    arguments.putString(name, data.getQueryParameter(name));
                }
            } else {
                arguments.putString("url", data.toString());
            }
        }
        fragment = (CrossPlatformFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = new CrossPlatformFragment();
            fragment.setArguments(arguments);
            fragment.finishCallback = new FinishActivityRunnable(this);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Once the page's view is in, it is resized above the soft keyboard.
        new SoftInputAdjuster(this);
    }

    @Override
    public void onBackPressed() {
        fragment.container.onBackPressed();
    }
}
