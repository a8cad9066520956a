package com.ss.android.ugc.aweme.shortvideo.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A hint bubble that pops up above an anchor view: a text, which an expansion (its owner's
 * animation) swaps for the expanded text beside an icon. Its dismiss listener hears when it goes
 * away.
 */
public class HintBubbleView extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Hears that the bubble went away. */
    public interface HintDismissListener {
        void onDismiss();
    }

    public HintDismissListener dismissListener;
    /** Whether the bubble has been shown over its anchor. */
    public boolean shown;
    public View contentView;
    public ImageView iconView;
    public TextView textView;
    final CharSequence expandedText;
    private final View root;
    private View anchor;

    public HintBubbleView(Context context, CharSequence text, CharSequence expandedText) {
        super(LayoutInflater.from(context).inflate(com.ss.android.ugc.aweme.R.layout.layout_hint_bubble, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.root = getContentView();
        this.expandedText = expandedText;
        ((TextView) findViewById(com.ss.android.ugc.aweme.R.id.hint_bubble_text)).setText(text);
        setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    /** Shows the bubble above the anchor: its bottom on the anchor's top, its left at the anchor's left. */
    public void show(View anchor) {
        this.anchor = anchor;
        int[] at = place(true, 0);
        showAtLocation(anchor, Gravity.NO_GRAVITY, at[0], at[1]);
        shown = true;
    }

    /**
     * Places the bubble again over its anchor after its size changed: above the anchor when
     * above is set, else below it, moved right by xOffsetDp.
     */
    public void update(boolean above, float xOffsetDp, Context context) {
        if (anchor == null || !isShowing()) {
            return;
        }
        int[] at = place(above, (int) UIUtils.dip2Px(context, xOffsetDp));
        update(at[0], at[1], -1, -1);
    }

    /** The bubble's top-left in the anchor's window, for the bubble at its present size. */
    private int[] place(boolean above, int xOffset) {
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        at[0] += xOffset;
        at[1] = above ? at[1] - root.getMeasuredHeight() : at[1] + anchor.getHeight();
        return at;
    }
}
