package com.ss.android.ugc.aweme.profile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button with a loading state: disabled and marked as loading until shown normal again. */
public class StatedButton extends AppCompatButton {
    private boolean loading;

    public StatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return loading;
    }

    public void showLoading() {
        loading = true;
        setEnabled(false);
    }

    public void showNormal() {
        loading = false;
        setEnabled(true);
    }
}
