/*
 * Converts a four-bytes-per-pixel buffer into an ARGB image. Each pixel's bytes are read in red,
 * green, blue, alpha order, and rows fill left to right, top to bottom.
 */
package com.bytedance.liko.memoryexplorer.bitmap;

import java.awt.image.BufferedImage;

class ARGB8888BitmapExtractor implements BitmapExtractor {

    private ARGB8888BitmapExtractor(){}

    @Override
    public BufferedImage getImage(int width, int height, byte[] buffer) {
        BufferedImage bufferedImage = new BufferedImage(width, height,BufferedImage.TYPE_INT_ARGB);
        int x= 0, y = 0;

        for (int i=0;i<width * height * 4;i+= 4) {
            int bit32 = 0;
            // Masking with 0xff drops sign extension, so byte values 0x10, 0x20, 0x30, 0x40 pack
            // into 0x40102030.
            bit32 |= (((long) buffer[i]) & 0xff) << 16;
            bit32 |= (((long) buffer[i + 1]) & 0xff) << 8;
            bit32 |= (((long) buffer[i + 2]) & 0xff);
            bit32 |= (((long) buffer[i + 3]) & 0xff) << 24;
            bit32 &= 0xffff_ffffL;

            bufferedImage.setRGB(x, y,bit32);

            x++;
            if(x>=width) {
                x=0;
                y++;
            }
        }

        return bufferedImage;
    }
}
