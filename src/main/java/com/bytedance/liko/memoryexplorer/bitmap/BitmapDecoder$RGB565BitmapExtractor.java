/*
 * Decodes a two-bytes-per-pixel RGB565 buffer, low byte first, into an opaque ARGB image, filling
 * rows left to right, top to bottom.
 */
package com.bytedance.liko.memoryexplorer.bitmap;

import java.awt.image.BufferedImage;

class RGB565BitmapExtractor implements BitmapExtractor {

    private RGB565BitmapExtractor(){}

    @Override
    public BufferedImage getImage(int width, int height, byte[] buffer) {
        BufferedImage bufferedImage = new BufferedImage(width, height,BufferedImage.TYPE_INT_ARGB);
        int x= 0, y = 0;

        for (int i=0;i<width * height * 2;i+= 2) {
            //RGB565 format is just a short
            short bit16 = 0;
            bit16 |= buffer[i] & 0xff;
            // Bytes 0x1F, 0xF8 give 0xF81F: red 31, green 0, blue 31.
            bit16 |= (buffer[i+1] << 8) & 0xff00;

            int a = 255;
            //R 5bit, G 6bit, B 5bit
            int r = (bit16 >>> 11) & 0x1f;
            int g = (bit16 >>> 5) & 0x3f;
            int b = bit16 & 0x1f;

            //scale each channel to 8 bits
            r = r * 255 / 31;
            // As with red, integer division maps each channel's top value to 255; red 16 becomes
            // 16 * 255 / 31 = 131, and green 32 becomes 129.
            g = g * 255 / 63;
            b = b * 255 / 31;

            bufferedImage.setRGB(x, y, a << 24 | r << 16 | g << 8 | b);

            x++;
            if(x>=width) {
                x=0;
                y++;
            }
        }

        return bufferedImage;
    }
}
