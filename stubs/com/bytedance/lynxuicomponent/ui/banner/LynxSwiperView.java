package com.bytedance.lynxuicomponent.ui.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

/**
 * Stand-in for the Lynx UI component library's swiper element (a plain container here).
 */
public class LynxSwiperView extends LynxUI<FrameLayout> {
    public LynxSwiperView(LynxContext context) {
        super(context);
    }

    @Override
    protected FrameLayout createView(Context context) {
        return new FrameLayout(context);
    }
}
