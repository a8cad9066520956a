/*
 * A horizontal row, centred vertically, whose title fills the spare width, so views that
 * subclasses add after it sit at the row's end. A click on the row goes to the setting listener's
 * OnSettingItemClick.
 */
package com.bytedance.ies.dmt.ui.widget.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The design kit's settings row: a title (the android:text attribute) on the left; a tap on the
 * row goes to its OnSettingItemClickListener.
 */
public class BaseSettingItem extends LinearLayout {
    public interface OnSettingItemClickListener extends SettingItemListeners.OnSettingItemClickListener {
    }

    protected final TextView titleView;

    public BaseSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        // Only android:text is read and the TypedArray is recycled right away; with no attribute
        // the title is empty.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 gives the title all the space the later children leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnSettingItemClickListener(final SettingItemListeners.OnSettingItemClickListener listener) {
        // A null listener clears the row's click listener.
        setOnClickListener(listener == null ? null : listener::OnSettingItemClick);
    }
}
