// Stands in for ML Kit face detection (not served): the area of skin-coloured pixels in a frame is one face.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceDetection {
    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new SkinDetector(options.minFaceSize);
    }

    static class SkinDetector implements FaceDetector {
        private final float minFaceSize;

        SkinDetector(float minFaceSize) {
            this.minFaceSize = minFaceSize;
        }

        @Override
        public Task<List<Face>> process(Bitmap bitmap, int rotation) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap upright = rotation % 360 == 0 ? bitmap
                    : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int w = upright.getWidth(), h = upright.getHeight();
            int[] pixels = new int[w * h];
            upright.getPixels(pixels, 0, w, 0, 0, w, h);
            Rect box = null;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int p = pixels[y * w + x], r = p >> 16 & 0xff, g = p >> 8 & 0xff, b = p & 0xff;
                    if (r > 95 && g > 40 && b > 20 && r > g + 15 && r > b && r < 250) {
                        if (box == null) box = new Rect(x, y, x + 1, y + 1);
                        else box.union(x, y, x + 1, y + 1);
                    }
                }
            }
            List<Face> faces = new ArrayList<>();
            // A frame gives at most one face, the box around every skin-coloured pixel, however
            // many people it shows; ML Kit returns one Face for each face it detects.
            if (box != null && box.width() >= w * minFaceSize) faces.add(new Face(box));
            return Tasks.forResult(faces);
        }

        /** A still picture (the app's own face checks): each separate skin-coloured area is one face. */
        @Override
        public Task<List<Face>> process(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            // Samples one pixel at the centre of each 8 x 8 cell, so areas smaller than a cell can
            // be missed and boxes snap to multiples of 8 pixels.
            int cell = 8, cw = bitmap.getWidth() / cell, ch = bitmap.getHeight() / cell;
            boolean[] skin = new boolean[cw * ch];
            for (int cy = 0; cy < ch; cy++) {
                for (int cx = 0; cx < cw; cx++) {
                    int p = bitmap.getPixel(cx * cell + cell / 2, cy * cell + cell / 2), r = p >> 16 & 0xff, g = p >> 8 & 0xff, b = p & 0xff;
                    skin[cy * cw + cx] = r > 95 && g > 40 && b > 20 && r > g + 15 && r > b && r < 250;
                }
            }
            List<Face> faces = new ArrayList<>();
            java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<>();
            for (int start = 0; start < skin.length; start++) {
                if (!skin[start]) continue;
                Rect box = null;
                skin[start] = false;
                queue.add(start);
                while (!queue.isEmpty()) {
                    int c = queue.poll(), x = c % cw, y = c / cw;
                    Rect r = new Rect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell);
                    if (box == null) box = r; else box.union(r);
                    int[] next = {x > 0 ? c - 1 : -1, x < cw - 1 ? c + 1 : -1, y > 0 ? c - cw : -1, y < ch - 1 ? c + cw : -1};
                    for (int n : next) if (n >= 0 && skin[n]) { skin[n] = false; queue.add(n); }
                }
                if (box.width() >= bitmap.getWidth() * minFaceSize) faces.add(new Face(box));
            }
            return Tasks.forResult(faces);
        }

        @Override
        public Task<List<Face>> process(Image image, int rotation) {
            // Media images fail in this stub, while ML Kit's detector accepts them; the same holds
            // for the two overloads below.
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<List<Face>> process(Image image, int rotation, Matrix matrix) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public Task<List<Face>> process(ByteBuffer buffer, int width, int height, int rotation, int format) {
            return Tasks.forException(new UnsupportedOperationException());
        }

        @Override
        public int getDetectorType() {
            return TYPE_FACE_DETECTION;
        }

        @Override
        public void close() {
        }
    }
}
