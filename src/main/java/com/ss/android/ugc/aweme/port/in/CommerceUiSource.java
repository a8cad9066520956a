package com.ss.android.ugc.aweme.port.in;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ss.android.ugc.tools.view.widget.LoadingView;

/** The app's UI pieces that the AV plugin's commerce pages show. */
public interface CommerceUiSource {
    Drawable getPlaceholderDrawable(Context context);

    int getDefaultColor();

    LoadingView getLoadingView(Activity activity);
}
