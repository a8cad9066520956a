package com.lynx.tasm.behavior.ui.view;

/** Stand-in for the Lynx engine: a plain container element. */
public class UIView {
    public UIView() {
    }
}
