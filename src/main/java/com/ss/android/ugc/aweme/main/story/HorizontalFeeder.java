package com.ss.android.ugc.aweme.main.story;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.base.event.ResultCallback;
import com.ss.android.ugc.aweme.story.feed.api.StoryApi;
import com.ss.android.ugc.aweme.story.model.StoryResponse;

import bolts.Task;

/** Feeds the main page's horizontal story row: the first page of the life-story feed. */
public class HorizontalFeeder {
    public static ChangeQuickRedirect patchRedirect;
    static final int COUNT = 20;

    /** Fetches in the background; the callback hears the answer or the error on the main thread. */
    public void feed(ResultCallback<StoryResponse> callback) {
        Task.callInBackground(() -> (StoryResponse) StoryApi.fetchLifeFeed(0, COUNT, 0, null).blockingFirst())
                .continueWith(new HorizontalFeeder$1(this, callback), Task.UI_THREAD_EXECUTOR);
    }
}
