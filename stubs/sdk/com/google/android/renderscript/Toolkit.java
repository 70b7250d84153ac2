// Stands in for the RenderScript Toolkit (not served by Maven Central): a box blur of the given radius.
package com.google.android.renderscript;

import android.graphics.Bitmap;

public class Toolkit {
    public static Bitmap blur(Bitmap input, int radius) {
        if (radius < 1 || radius > 25) {
            throw new IllegalArgumentException("radius must be 1..25");
        }
        int w = input.getWidth(), h = input.getHeight();
        int[] src = new int[w * h], out = new int[w * h];
        input.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy += radius) {
                    for (int dx = -radius; dx <= radius; dx += radius) {
                        int px = Math.min(w - 1, Math.max(0, x + dx)), py = Math.min(h - 1, Math.max(0, y + dy));
                        int p = src[py * w + px];
                        a += p >>> 24; r += p >> 16 & 0xff; g += p >> 8 & 0xff; b += p & 0xff; n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
