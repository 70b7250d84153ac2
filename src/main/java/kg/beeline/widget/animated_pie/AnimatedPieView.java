/*
 * Draws a ring chart through PieManager, passing it a progress from 0 to 1 that start animates.
 * The manager reads the slices back from this view's config through IPieView. start reads the
 * duration from whichever config is current at the time of the call.
 */
package kg.beeline.widget.animated_pie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import kg.beeline.widget.animated_pie.manager.PieManager;

/**
 * A ring chart whose slices grow clockwise from the start angle when started.
 */
public class AnimatedPieView extends View implements IPieView {
    private final PieManager manager = new PieManager(this);
    private AnimatedPieViewConfig config = new AnimatedPieViewConfig();
    /**
     * Stays 0 until start runs, and at 0 the manager draws no slice.
     */
    private float progress = 0f;

    public AnimatedPieView(Context context) {
        super(context);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the config without redrawing; the next start or invalidate shows it.
     */
    public void applyConfig(AnimatedPieViewConfig config) {
        this.config = config;
    }

    /**
     * Each call builds a new animator that runs progress from 0 to 1 and redraws on every frame.
     */
    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.getDuration());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            onCallInvalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        manager.draw(canvas, progress);
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public PieManager getManager() {
        return manager;
    }

    @Override
    public AnimatedPieViewConfig getConfig() {
        return config;
    }

    @Override
    public View getPieView() {
        return this;
    }

    @Override
    public void onCallInvalidate() {
        invalidate();
    }
}
