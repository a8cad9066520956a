/*
 * Turns a raw pixel buffer of the given width and height into a BufferedImage.
 */
package com.bytedance.liko.memoryexplorer.bitmap;

import java.awt.image.BufferedImage;

interface BitmapExtractor {
    BufferedImage getImage(int width, int height, byte[] buffer);
}
