package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the gyf ImmersionBar status-bar library (not served by Maven Central): colours the
 * status bar of an Activity's or a Dialog's window and sets its dark-icon flag.
 */
public final class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private int statusBarColor;
    private boolean darkFont;
    private boolean autoDarkFont;
    private OnKeyboardListener keyboardListener;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    /** Whether the window resizes for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        if (window != null) {
            window.setSoftInputMode(enable ? android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        }
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    /** Drops the listener; the window keeps its colours. */
    public void destroy() {
        keyboardListener = null;
    }

    public ImmersionBar statusBarColor(int colorResId) {
        statusBarColor = activity.getResources().getColor(colorResId, null);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** Dark icons on a light status bar colour, light ones on a dark colour. */
    public ImmersionBar autoStatusBarDarkModeEnable(boolean enable) {
        autoDarkFont = enable;
        return this;
    }

    public void init() {
        if (autoDarkFont) {
            darkFont = android.graphics.Color.luminance(statusBarColor) > 0.5f;
        }
        if (window == null) {
            return;
        }
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
