package com.ss.android.ugc.aweme.poi.widget;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows and hides a bubble popup by scaling its layout from the edge that the gravity names; once
 * hidden, the popup is dismissed.
 */
public class BubbleAnimationController {
    public AnimatorSet animatorSet;
    public final BubbleLayout bubbleLayout;
    public long showDuration = 300;
    public long hideDuration = 200;
    public boolean useOvershoot = true;
    private final PopupWindow popupWindow;

    public BubbleAnimationController(PopupWindow popupWindow, BubbleLayout bubbleLayout) {
        this.popupWindow = popupWindow;
        this.bubbleLayout = bubbleLayout;
    }

    /** Scales the bubble in (show) or out (hide) from the edge of gravity (Gravity.LEFT, RIGHT, TOP, BOTTOM). */
    public void animate(int gravity, boolean show) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        View view = bubbleLayout;
        view.post(new BubbleShowRunnable(this, gravity, view, show));
    }

    void onHidden() {
        PopupDismissHelper.dismissPopup(popupWindow);
    }

    static void access$000(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
