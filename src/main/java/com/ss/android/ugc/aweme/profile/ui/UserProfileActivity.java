/*
 * Reads the uid from the route and places a ProfilePageFragment for it in a container built in
 * code. launch builds that route for callers and adds sec_uid, which uidOf does not read.
 */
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
        // On recreation the FragmentManager restores the fragment with its arguments, so adding
        // one only on first create avoids a second copy; commitNow makes it present before
        // onCreate returns.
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

    /** Opens the profile of the user with this uid (and sec uid). */
    public static void start(android.content.Context context, com.ss.android.ugc.aweme.profile.model.User user) {
        launch(context, user.uid, user.secUid);
    }

    public static void launch(android.content.Context context, String uid, String secUid) {
        android.content.Intent intent = new android.content.Intent(context, UserProfileActivity.class)
                .setData(Uri.parse("aweme://user/profile/").buildUpon().appendQueryParameter("uid", uid)
                        .appendQueryParameter("sec_uid", secUid).build());
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
