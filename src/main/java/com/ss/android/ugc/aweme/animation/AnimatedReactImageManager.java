/*
 * Tells React Native to build an AnimationImageView on the themed React context wherever a layout
 * uses the component named by getName, so that name must match the JS side exactly.
 */
package com.ss.android.ugc.aweme.animation;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.ss.android.ugc.aweme.base.ui.AnimationImageView;

/** React Native's "AnimatedImage" component: the app's Lottie animation view. */
public final class AnimatedReactImageManager extends ViewManager<AnimationImageView, Object> {
    @Override
    public String getName() {
        return "AnimatedImage";
    }

    @Override
    protected AnimationImageView createViewInstance(ThemedReactContext reactContext) {
        return new AnimationImageView(reactContext);
    }
}
