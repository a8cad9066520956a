package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxFlattenUI;

/** Stand-in for the Lynx engine: an image element drawn into its parent. */
public class FlattenUIImage extends LynxFlattenUI {
    public FlattenUIImage(LynxContext context) {
        super(context);
    }
}
