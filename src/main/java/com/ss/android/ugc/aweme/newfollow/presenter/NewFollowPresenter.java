/*
 * Bundles a follow card's view, video and entry page so that callers get the video's group id and
 * author id without null checks of their own.
 */
package com.ss.android.ugc.aweme.newfollow.presenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/** One follow-feed card's video, the view that shows it and the page it is shown on. */
public class NewFollowPresenter {
    public static ChangeQuickRedirect patchRedirect;
    public final View view;
    public final String enterFrom;
    private final Aweme aweme;

    public NewFollowPresenter(View view, Aweme aweme, String enterFrom) {
        this.view = view;
        this.aweme = aweme;
        this.enterFrom = enterFrom;
    }

    public Aweme getAweme() {
        return aweme;
    }

    public String getGroupId() {
        return aweme == null ? null : aweme.getAid();
    }

    public String getAuthorId() {
        // Null when there is no video or the video has no author, else the author's uid.
        return aweme == null || aweme.getAuthor() == null ? null : aweme.getAuthor().uid;
    }
}
