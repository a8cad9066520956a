/*
 * Renders a one-byte-per-pixel alpha buffer as a white ARGB image, filling rows left to right, top
 * to bottom.
 */
package com.bytedance.liko.memoryexplorer.bitmap;

import java.awt.image.BufferedImage;

class ALPHA8BitmapExtractor implements BitmapExtractor {

    private ALPHA8BitmapExtractor(){}

    @Override
    public BufferedImage getImage(int width, int height, byte[] buffer) {
        BufferedImage bufferedImage = new BufferedImage(width, height,BufferedImage.TYPE_INT_ARGB);
        int x= 0, y = 0;

        for (int i=0;i<width * height;i++) {
            int r = 0xff;
            int g = 0xff;
            int b = 0xff;
            //alpha of the i-th pixel
            int a= buffer[i];

            // A sign-extended byte still leaves its own bits in the top byte after the 24-bit
            // shift; for example, byte 0x80 gives alpha 0x80.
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
