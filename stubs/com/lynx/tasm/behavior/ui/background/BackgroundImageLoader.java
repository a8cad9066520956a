package com.lynx.tasm.behavior.ui.background;

/** Stand-in for the Lynx engine: loads background images for elements. */
public interface BackgroundImageLoader {
}
