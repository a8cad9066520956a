package com.gyf.barlibrary;

/** Stand-in for the ImmersionBar library's keyboard listener: told when the soft keyboard shows or hides. */
public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
