package com.ss.android.ugc.aweme.qrcode.camera;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the device camera that the code scanner reads; there is no camera here. It sees what
 * is put before it: each preview frame is a grey picture (one luminance byte a pixel, row by row),
 * handed out once in the order shown. With nothing before it, it sees nothing.
 */
public final class ScanCamera {
    /** One preview frame. */
    public static final class Frame {
        public final byte[] luminance;
        public final int width;
        public final int height;

        public Frame(byte[] luminance, int width, int height) {
            this.luminance = luminance;
            this.width = width;
            this.height = height;
        }
    }

    private static final Queue<Frame> FRAMES = new ConcurrentLinkedQueue<>();

    private ScanCamera() {
    }

    public static void show(Frame frame) {
        FRAMES.add(frame);
    }

    /** The next frame, or null when nothing is in view. */
    public static Frame takePreviewFrame() {
        return FRAMES.poll();
    }
}
