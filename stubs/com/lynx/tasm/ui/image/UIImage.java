package com.lynx.tasm.ui.image;

import android.content.Context;
import android.widget.ImageView;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

/** Stand-in for the Lynx engine: an image element (an ImageView here). */
public class UIImage extends LynxUI<ImageView> {
    public UIImage(LynxContext context) {
        super(context);
    }

    @Override
    protected ImageView createView(Context context) {
        return new ImageView(context);
    }
}
