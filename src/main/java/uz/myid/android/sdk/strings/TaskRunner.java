/*
 * Runnable that wraps detection maps, frame size, timestamp and errors into a result object and
 * passes it to the consumer held in the Z field of the target, which must be an a1_2. The kind
 * fixed at construction selects the form: 0 builds an AnalysisResult for an f_2 consumer, and any
 * other value builds a DetectionResult for an a_2 consumer. Both casts must match what the target
 * actually holds, or run throws a ClassCastException.
 */
package uz.myid.android.sdk.strings;

import L.I_2;

import java.util.HashMap;

import H8.f_2;

import b1.a_2;

import app.core2.a1_2;

public final class TaskRunner implements Runnable {
    public final I_2 target;
    public final int width;
    public final int height;
    public final HashMap detections;
    public final HashMap errors;
    public final long timestamp;
    public final int kind;

    public TaskRunner(I_2 analyzer, HashMap detections, int width, int height, long timestamp, HashMap errors, int whichConstructor) {
        this.kind = whichConstructor;
        this.target = analyzer;
        this.detections = detections;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.errors = errors;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                f_2 fenreNoListener = (f_2) ((a1_2) target).Z;
                AnalysisResult flowResults = new AnalysisResult(detections, width, height, timestamp, errors);
                fenreNoListener.accept(flowResults);
                a1_2.y0 = (a1_2.x0 + 123) % 128;
                break;
            }
            default: {
                a_2 fenreNoListener = (a_2) ((a1_2) target).Z;
                DetectionResult flowResults = new DetectionResult(detections, width, height, timestamp, errors);
                fenreNoListener.accept(flowResults);
                a1_2.A0 = (a1_2.z0 + 111) % 128;
                break;
            }
        }
    }
}
