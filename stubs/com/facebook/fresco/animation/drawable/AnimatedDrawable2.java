/*
 * Draws the current frame of a copied frame list at its own bounds; only jumpToFrame changes the
 * frame, never elapsed time.
 */
package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Fresco's animated drawable (the fresco animated modules are not served): plays its
 * frames, each for the same duration, and draws the current one.
 */
public class AnimatedDrawable2 extends Drawable implements Animatable {
    private final List<Drawable> frames;
    private final int frameDurationMs;
    private int currentFrame;
    private boolean running;
    private AnimationListener listener;

    public AnimatedDrawable2(List<Drawable> frames, int frameDurationMs) {
        this.frames = new ArrayList<>(frames);
        this.frameDurationMs = frameDurationMs;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public long getLoopDurationMs() {
        return (long) frameDurationMs * frames.size();
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void jumpToFrame(int frame) {
        if (frame >= 0 && frame < frames.size() && frame != currentFrame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!frames.isEmpty()) {
            Drawable frame = frames.get(currentFrame);
            frame.setBounds(getBounds());
            frame.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable frame : frames) {
            frame.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable frame : frames) {
            frame.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Told when the animation starts and stops. */
    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Fresco's start returns early when already running and schedules frame updates; this one only
     * sets the flag and notifies the listener, on every call.
     */
    @Override
    public void start() {
        running = true;
        if (listener != null) {
            listener.onAnimationStart(this);
        }
    }

    @Override
    public void stop() {
        running = false;
        if (listener != null) {
            listener.onAnimationStop(this);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
