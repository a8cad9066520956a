package com.lynx.tasm;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Lynx engine: the view that renders a template (it draws nothing of its own).
 */
public class LynxView extends FrameLayout {
    public LynxView(Context context) {
        super(context);
    }
}
