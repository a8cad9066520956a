/*
 * Hosts the test settings fragment in the page's content view.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** The test settings page (route aweme://test_setting). */
public class TestSettingActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the old one. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TestSettingFragment()).commitNow();
        }
    }
}
