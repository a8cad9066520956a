package com.lynx.tasm.behavior.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Lynx engine: the Android view of a container element.
 */
public class AndroidView extends FrameLayout {
    public AndroidView(Context context) {
        super(context);
    }
}
