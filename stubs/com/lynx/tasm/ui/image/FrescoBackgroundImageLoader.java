package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.ui.background.BackgroundImageLoader;

/** Stand-in for the Lynx engine: its background image loader over Fresco. */
public class FrescoBackgroundImageLoader implements BackgroundImageLoader {
}
