package com.ss.android.ugc.aweme.profile.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.ProfilePageFragment;

/**
 * A user's profile (route aweme://user/profile/UID, or aweme://user/profile/?uid=UID): hosts the
 * profile page of that user.
 */
public class UserProfileActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.profile_container);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.profile_container, ProfilePageFragment.newInstance(uidOf(getIntent().getData())))
                    .commitNow();
        }
    }

    static String uidOf(Uri route) {
        if (route == null) {
            return null;
        }
        String uid = route.getQueryParameter("uid");
        return uid != null ? uid : route.getLastPathSegment();
    }
}
