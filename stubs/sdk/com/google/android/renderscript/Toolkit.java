// Stand-in for the RenderScript Toolkit (com.google.android.renderscript), not served by Maven Central: blur as a plain box blur in Java.
package com.google.android.renderscript;

import android.graphics.Bitmap;

public final class Toolkit {

    private Toolkit() {
    }

    /** A copy of the bitmap blurred over a square of 2 * radius + 1 pixels; radius is 1 to 25. */
    public static Bitmap blur(Bitmap input, int radius) {
        if (radius < 1 || radius > 25) {
            throw new IllegalArgumentException("radius must be 1 to 25, was " + radius);
        }
        int w = input.getWidth(), h = input.getHeight();
        int[] src = new int[w * h], dst = new int[w * h];
        input.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = Math.max(0, y - radius); dy <= Math.min(h - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(w - 1, x + radius); dx++) {
                        int c = src[dy * w + dx];
                        a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                }
                dst[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(dst, 0, w, 0, 0, w, h);
        return out;
    }
}
