package com.ss.android.ugc.aweme.utils;

import android.app.Activity;

import com.ss.android.ugc.tools.view.widget.LoadingView;

/** Makes the loading view of a page. */
public final class LoadingViewFactory {
    private LoadingViewFactory() {
    }

    public static LoadingView create(Activity activity) {
        return new LoadingView(activity);
    }
}
