package com.ss.android.ugc.aweme.crossplatform.activity;

/**
 * The page's title bar actions on its container: the close button closes the page (logged as
 * "click_button"); finishing runs the container's finish callback. Both run on the main thread.
 */
public final class TitleBarCallback {
    public static com.meituan.robust.ChangeQuickRedirect quickRedirect;
    final MixActivityContainer container;

    public TitleBarCallback(MixActivityContainer container) {
        this.container = container;
    }

    public void onCloseClick() {
        container.hostActivity.runOnUiThread(new ClickButtonRunnable(this));
    }

    public void onFinish() {
        if (container.finishCallback != null) {
            container.hostActivity.runOnUiThread(new TitleBarCallbackRunnable(this));
        }
    }
}
