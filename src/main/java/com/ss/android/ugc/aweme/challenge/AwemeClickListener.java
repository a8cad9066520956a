package com.ss.android.ugc.aweme.challenge;

import android.view.View;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Takes a click on a video or live cell of a list, with the list's name as its source. */
public interface AwemeClickListener {
    void onClick(View view, Aweme aweme, String source);
}
