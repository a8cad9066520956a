package com.facebook.fresco.animation.drawable;

/** Stand-in for Fresco's animation listener (the fresco animated modules are not served): told when an animated drawable starts, stops, resets, repeats or shows a frame. */
public interface AnimationListener {
    void onAnimationStart(AnimatedDrawable2 drawable);

    void onAnimationStop(AnimatedDrawable2 drawable);

    void onAnimationReset(AnimatedDrawable2 drawable);

    void onAnimationRepeat(AnimatedDrawable2 drawable);

    void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber);
}
