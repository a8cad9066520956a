package com.ss.android.ugc.aweme.poi.widget;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ss.android.ugc.aweme.base.callback.function.ValueSupplier;

/**
 * A bubble popup: its content sits in a BubbleLayout, which scales in from the edge that the
 * gravity names when shown and out when hidden; once hidden, the popup is dismissed. Made for an
 * Activity, it is its own popup and shows with its bottom centre at the target position that its
 * supplier gives (in screen coordinates).
 */
public class BubbleAnimationController extends PopupWindow {
    public AnimatorSet animatorSet;
    public final BubbleLayout bubbleLayout;
    public long showDuration = 300;
    public long hideDuration = 200;
    public boolean useOvershoot = true;
    private final PopupWindow popupWindow;

    /** Waited before an auto-dismissing bubble starts counting (ms). */
    public long delayTime;
    /** How long an auto-dismissing bubble stays (ms); -1 keeps it until dismissed. */
    public long dismissDelay = -1;
    public boolean autoDismiss;
    public boolean outsideTouchDismiss;
    /** The width the bubble is held to, 0 for its content's. */
    public int bubbleWidth;
    public ValueSupplier<Point> targetPosSupplier;
    public CloseCallback closeCallback;
    private final Runnable autoDismissTask = this::dismiss;

    /** Told when the bubble is tapped: it asks to be closed. */
    public interface CloseCallback {
        void onClose();
    }

    public BubbleAnimationController(PopupWindow popupWindow, BubbleLayout bubbleLayout) {
        this.popupWindow = popupWindow;
        this.bubbleLayout = bubbleLayout;
    }

    public BubbleAnimationController(Activity activity, boolean focusable) {
        super(activity);
        popupWindow = this;
        bubbleLayout = new BubbleLayout(activity);
        LinearLayout frame = new LinearLayout(activity);
        frame.addView(bubbleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bubbleLayout.setOnClickListener(v -> {
            if (closeCallback != null) {
                closeCallback.onClose();
            }
        });
        setContentView(frame);
        setFocusable(focusable);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Without its arrow, the bubble's arrow offset is 0. */
    public void showArrow(boolean show) {
        if (!show) {
            bubbleLayout.setBubbleOffset(0);
        }
    }

    public void setArrowColor(int color) {
        bubbleLayout.setBackgroundColor(color);
    }

    /** Puts the view into the bubble, which is the first child of the popup's content row. */
    public void setBubbleContentView(View view) {
        bubbleLayout.removeAllViews();
        if (view != null) {
            bubbleLayout.addView(view);
        }
    }

    /** Lays the bubble out (held to bubbleWidth when set) so that its size is known. */
    public void show() {
        setOutsideTouchable(outsideTouchDismiss);
        int widthSpec = bubbleWidth > 0 ? View.MeasureSpec.makeMeasureSpec(bubbleWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        getContentView().measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /** The laid-out bubble's width in pixels. */
    public int width() {
        return getContentView().getMeasuredWidth();
    }

    /** Shows the bubble over the anchor's window, its bottom centre at the target position. */
    public void showAtAnchor(View anchor) {
        show();
        Point target = targetPosSupplier != null ? targetPosSupplier.get() : new Point();
        showAtLocation(anchor, Gravity.NO_GRAVITY, target.x - width() / 2, target.y - getContentView().getMeasuredHeight());
        animate(Gravity.BOTTOM, true);
        if (autoDismiss && dismissDelay > 0) {
            bubbleLayout.postDelayed(autoDismissTask, delayTime + dismissDelay);
        }
    }

    /** Scales the bubble out, then dismisses it. */
    public void hide() {
        bubbleLayout.removeCallbacks(autoDismissTask);
        animate(Gravity.BOTTOM, false);
    }

    /** Scales the bubble in (show) or out (hide) from the edge of gravity (Gravity.LEFT, RIGHT, TOP, BOTTOM). */
    public void animate(int gravity, boolean show) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        bubbleLayout.post(new BubbleShowRunnable(this, gravity, bubbleLayout, show));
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
