/*
 * Holds the pie settings behind chainable setters, each returning this, and plain getters that
 * PieManager and AnimatedPieView read at draw and start time.
 */
package kg.beeline.widget.animated_pie;

import java.util.ArrayList;
import java.util.List;

import kg.beeline.widget.animated_pie.data.SimplePieInfo;

/**
 * Settings of a pie: where the first slice starts, how long it grows, ring width and slices.
 */
public class AnimatedPieViewConfig {
    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 starts the first slice at the top.
     */
    private float startAngle = -90f;
    /**
     * Milliseconds, passed to the animator's setDuration.
     */
    private long duration = 1000;
    private boolean canTouch = true;
    /**
     * Used as the paint's stroke width in pixels and to inset the ring.
     */
    private int strokeWidth = 40;
    /**
     * Slices are drawn in insertion order; getDatas returns this list itself, so changes made
     * through it reach the drawing.
     */
    private final List<SimplePieInfo> datas = new ArrayList<>();

    public AnimatedPieViewConfig startAngle(float startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public AnimatedPieViewConfig duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatedPieViewConfig canTouch(boolean canTouch) {
        this.canTouch = canTouch;
        return this;
    }

    public AnimatedPieViewConfig strokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public AnimatedPieViewConfig addData(SimplePieInfo info) {
        datas.add(info);
        return this;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isCanTouch() {
        return canTouch;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public List<SimplePieInfo> getDatas() {
        return datas;
    }
}
