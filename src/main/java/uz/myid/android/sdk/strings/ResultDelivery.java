/*
 * Runnable that FrameAnalyzer posts on its executor once every detector has run for a frame. It
 * carries the per-detector results and errors together with the frame's bitmap, rotation,
 * timestamp and pixel size. When run, it wraps them in a DetectorResults and passes that to the
 * analyzer's listener, so the listener is called on the executor's thread rather than the one that
 * analysed the frame.
 */
package uz.myid.android.sdk.strings;

import b1.a_2;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class ResultDelivery implements Runnable {
    public final Bitmap bitmap;
    public final int height;
    public final HashMap results;
    public final int rotation;
    public final FrameAnalyzer analyzer;
    public final HashMap errors;
    public final int width;
    public final long timestamp;

    public ResultDelivery(FrameAnalyzer analyzer, HashMap results, Bitmap bitmap, int rotation, long timestamp, int width, int height, HashMap errors) {
        this.analyzer =  analyzer;
        this.results = results;
        this.bitmap = bitmap;
        this.rotation = rotation;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.errors = errors;
    }

    @Override
    public final void run() {
        a_2 consumer = this.analyzer.listener;
        DetectorResults result = new DetectorResults(this.results, this.bitmap,  this.rotation, this.timestamp, this.width, this.height, this.errors);
        consumer.accept(result);
        FrameAnalyzer.nextIndex = (FrameAnalyzer.lastIndex + 45) % 128;
    }
}
