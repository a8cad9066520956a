package com.ss.android.ugc.aweme.longervideo.player;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.feed.model.Video;
import com.ss.android.ugc.aweme.longervideo.player.utils.DimenUtils;
import com.ss.android.ugc.aweme.longervideo.player.utils.PlayerLayoutUtils;

/**
 * A long video's full-screen player (route aweme://longer_video/fullscreen?width=W&height=H): the
 * screen laid out as landscape, the video's frame fitted inside it, and the top and bottom bars'
 * heights for full screen. When it gets focus, the decor view is made to draw its new layout.
 */
public class FullScreenActivity extends Activity {
    public FrameLayout playerView;
    public FrameLayout videoWrapper;
    public View topBar;
    public View bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerView = new FrameLayout(this);
        playerView.setBackgroundColor(0xFF000000);
        videoWrapper = new FrameLayout(this);
        videoWrapper.setBackgroundColor(0xFF30343B);
        playerView.addView(videoWrapper, new FrameLayout.LayoutParams(0, 0, Gravity.CENTER));
        topBar = new View(this);
        playerView.addView(topBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) DimenUtils.getTopBarHeight(this), Gravity.TOP));
        bottomBar = new View(this);
        playerView.addView(bottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) DimenUtils.getBottomBarHeight(this), Gravity.BOTTOM));
        setContentView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        PlayerLayoutUtils.fitVideoToView(playerView, videoWrapper, videoOf(getIntent().getData()));
    }

    static Video videoOf(Uri route) {
        Video video = new Video();
        if (route != null) {
            video.width = parse(route.getQueryParameter("width"));
            video.height = parse(route.getQueryParameter("height"));
        }
        return video.width > 0 && video.height > 0 ? video : null;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            FullScreenUtils.dispatchPreDraw(this);
        }
    }

    /** The activity's own layout pass before the pre-draw: the bars stay above the video. */
    public void invokeOriginal() {
        topBar.bringToFront();
        bottomBar.bringToFront();
    }
}
