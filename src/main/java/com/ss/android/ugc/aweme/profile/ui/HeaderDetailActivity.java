/*
 * Shows the avatar full screen in a view built in code. The image URL comes from the route's
 * avatar query parameter, and showAvatar animates the view into sight.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

/**
 * A user's avatar full size (route aweme://user/header_detail?avatar=URL): the avatar grows in
 * from nothing; a tap closes the page.
 */
public class HeaderDetailActivity extends Activity {
    RemoteImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        avatarView = new RemoteImageView(this);
        avatarView.setId(R.id.header_detail_avatar);
        // Nothing in onCreate makes the view visible again; that is left to showAvatar, so the
        // full image never shows before the animation.
        avatarView.setVisibility(View.INVISIBLE);
        content.addView(avatarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A tap on the page finishes the activity, with no result set.
        content.setOnClickListener(v -> finish());
        setContentView(content);
        Uri route = getIntent().getData();
        // With no route data or no avatar parameter, the image loader gets a null URL.
        ImageLoader.bindImageUrl(avatarView, route == null ? null : route.getQueryParameter("avatar"));
        showAvatar(avatarView);
    }

    /** Scales and fades the view in; its start resets it to nothing and shows it. */
    void showAvatar(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        // Scale X, scale Y and alpha all run from 0 to 1 over the same 300 ms.
        set.setDuration(300L);
        set.addListener(new HeaderDetailActivity$4(this, view));
        set.start();
    }
}
