package com.ss.android.ugc.aweme.commercialize.uikit.animation;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view to minAlpha while it is pressed and gives it back its alpha when the touch ends.
 * It does not consume the touch, so the view's clicks still run.
 */
public class TouchAlphaListener implements View.OnTouchListener {
    private final View view;
    private final float minAlpha;
    private final float restoreAlpha;

    public TouchAlphaListener(View view, float minAlpha, float restoreAlpha) {
        this.view = view;
        this.minAlpha = minAlpha;
        this.restoreAlpha = restoreAlpha;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(minAlpha);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(restoreAlpha);
                break;
            default:
                break;
        }
        return false;
    }
}
