package com.ss.android.ugc.aweme.crossplatform.platform.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/** The web view of one cross-platform page; a page shown only to watch (an egg) takes no touches. */
public class SingleWebView extends WebView {
    private boolean canTouch = true;

    public SingleWebView(Context context) {
        super(context);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return canTouch && super.dispatchTouchEvent(event);
    }
}
