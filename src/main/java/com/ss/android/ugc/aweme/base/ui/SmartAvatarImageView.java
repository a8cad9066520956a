/*
 * Keeps an opaque load object beside the image view; setting it only stores it, and setting null
 * also clears the shown drawable.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A user's avatar; controller is the load that fills it (null clears it). */
public class SmartAvatarImageView extends AppCompatImageView {
    /**
     * Stored as given and handed back by getController; this class never reads or runs it.
     */
    private Object controller;

    public SmartAvatarImageView(Context context) {
        super(context);
    }

    public SmartAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getController() {
        return controller;
    }

    public void setController(Object controller) {
        this.controller = controller;
        if (controller == null) {
            setImageDrawable(null);
        }
    }
}
