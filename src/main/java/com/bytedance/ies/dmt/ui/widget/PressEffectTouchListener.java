/*
 * Sets a view's alpha from the touch's masked action: down sets the pressed value, up or cancel
 * restores the normal one, and other actions leave it.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/** Dims a view while it is pressed: pressedAlpha on touch, normalAlpha once the touch ends. */
public class PressEffectTouchListener implements View.OnTouchListener {
    private final float pressedAlpha;
    private final float normalAlpha;

    public PressEffectTouchListener(float pressedAlpha, float normalAlpha) {
        this.pressedAlpha = pressedAlpha;
        this.normalAlpha = normalAlpha;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The mask drops the pointer index, so a second finger's ACTION_POINTER_DOWN leaves the
        // alpha alone.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(pressedAlpha);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(normalAlpha);
                break;
            default:
                break;
        }
        // Returns false, so the touch is not consumed and the view's own press and click handling
        // still run.
        return false;
    }
}
