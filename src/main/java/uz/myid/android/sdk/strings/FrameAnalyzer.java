/*
 * Feeds each camera frame through a list of ML Kit detectors one at a time, then hands the
 * combined results to a listener. g starts processFrame at index 0 with fresh result and error
 * maps. processFrame either starts one detector's asynchronous task and passes the maps, frame and
 * index to a completion listener, or, once past the last detector, converts the frame to a bitmap,
 * closes it and posts a ResultDelivery on the executor. d reports the resolution to request as the
 * largest area any detector asks for.
 */
package uz.myid.android.sdk.strings;

import F5.j7_2;

import L.B0_2;
import L.I_2;
import L.c0_2;

import S5.k;

import b1.a_2;

import android.graphics.Bitmap;
import android.media.Image;
import android.util.Size;

import com.google.mlkit.vision.interfaces.Detector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class FrameAnalyzer implements I_2 {
    /**
     * Fallback resolution of 480x360, used for detector types other than 1 and 4 and as the
     * starting value when d searches for the largest size.
     */
    public static final Size defaultSize = new Size(480, 360);
    /**
     * Copied from the caller's list at construction, so later changes to that list do not change
     * which detectors run or in what order.
     */
    public final ArrayList detectors;
    public final Executor executor;
    public final a_2 listener;
    public static int nextIndex = 1;
    public static int lastIndex = 0;

    public FrameAnalyzer(List detectors, Executor executor, a_2 listener) {
        this.detectors = new ArrayList<>(detectors);
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void g(B0_2 imageProxy) {
        this.processFrame(imageProxy, 0, new HashMap<>(), new HashMap<>());
        nextIndex = (lastIndex + 65) % 128;
    }

    /**
     * Runs the detectors one after another starting at {@code index}; a detector that throws
     * is recorded in {@code errors} and skipped. Once all have run, the results are delivered.
     */
    public final void processFrame(B0_2 imageProxy, int index, HashMap results, HashMap errors) {
        // Rotation and timestamp are taken from this frame metadata, which is fetched once before
        // the loop.
        c0_2 imageInfo = imageProxy.x0;
        while (true) {
            // A frame without an underlying media Image is closed and dropped, and nothing is
            // delivered to the listener for it.
            Image image = imageProxy.Y.u0();
            if (image == null) {
                lastIndex = (nextIndex + 101) % 128;
                imageProxy.close();
                return;
            }
            ArrayList list = this.detectors;
            int lastDetector = list.size() - 1;
            Executor executor = this.executor;
            // Past the last detector. With an empty detector list this branch is taken on the
            // first pass, so the frame is still delivered, with empty results.
            if (index > lastDetector) {
                Bitmap bitmap = j7_2.a(imageProxy);
                int rotation = imageInfo.f();
                long timestamp = imageInfo.e();
                int width = image.getWidth();
                int height = image.getHeight();
                // The frame is closed only after the bitmap, rotation, timestamp and size have
                // been read from it, so none of those reads touch a released frame.
                imageProxy.close();
                executor.execute(new ResultDelivery(this, results, bitmap, rotation, timestamp, width, height, errors));
                lastIndex = (nextIndex + 23) % 128;
                return;
            }
            Detector detector = (Detector) list.get(index);
            int rotation = imageInfo.f();
            k task;
            try {
                // A detector that throws synchronously is recorded under that detector, and the
                // loop moves to the next index within this same call, without waiting on any task.
                task = detector.process(image, rotation);
            } catch (Exception e) {
                errors.put(detector, new RuntimeException("Failed to process the image.", e));
                index++;
                continue;
            }
            lastIndex = (nextIndex + 41) % 128;
            // Returning here leaves the frame open. The completion listener receives the frame
            // together with both maps and the current index, so the chain resumes from the task
            // callback instead of from this loop.
            task.b(executor, new DetectorCompletionListener(this, errors, detector, results, imageProxy, index));
            return;
        }
    }

    @Override
    public final void h() {
        int i = (lastIndex = (nextIndex + 125) % 128) + 85;
        nextIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 50 / 0;
        }
    }

    @Override
    public final Size d() {
        int i3 = nextIndex + 119;
        lastIndex = i3 % 128;
        int i4 = i3 % 2;
        ArrayList list = this.detectors;
        if (i4 != 0) {
            list.iterator();
            throw null;
        }
        Iterator it = list.iterator();
        Size largest = defaultSize;
        while (it.hasNext()) {
            int i5 = nextIndex + 13;
            lastIndex = i5 % 128;
            Size sizeForType;
            if (i5 % 2 != 0) {
                sizeForType = sizeForType(((Detector) it.next()).getDetectorType());
                int height = sizeForType.getHeight();
                int area = sizeForType.getWidth() + height;
                int width = largest.getWidth();
                if (area <= largest.getHeight() * width) {
                    continue;
                }
            } else {
                sizeForType = sizeForType(((Detector) it.next()).getDetectorType());
                int height = sizeForType.getHeight();
                int area = sizeForType.getWidth() * height;
                int width = largest.getWidth();
                if (area <= largest.getHeight() * width) {
                    continue;
                }
            }
            largest = sizeForType;
        }
        return largest;
    }

    public static Size sizeForType(int i) {
        // Types 1 and 4 ask for 1280x720, and every other type, including unknown ones, gets the
        // default size.
        if (i == 1 || i == 4) {
            Size size = new Size(1280, 720);
            int i2 = nextIndex + 91;
            lastIndex = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return size;
        }
        lastIndex = (nextIndex + 75) % 128;
        return defaultSize;
    }
}
