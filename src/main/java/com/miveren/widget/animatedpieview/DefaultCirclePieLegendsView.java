/*
 * Legend entry for one pie slice, made of an oval color marker and a description text that animate
 * together with the slice. onPieDrawStart colors the marker, sets the text and hides both views.
 * onPieDrawing fades and grows them with the draw progress, and onPieDrawFinish fixes them at full
 * opacity and the resting scale. The float callbacks scale them above that resting size. All
 * scaling happens about each view's center, which is set once the view has been laid out.
 */
package com.miveren.widget.animatedpieview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.miveren.widget.animatedpieview.data.IPieInfo;

public class DefaultCirclePieLegendsView extends BasePieLegendsView {

    /**
     * Resting scale of marker and text. Draw progress is multiplied by it, so a progress of 1
     * gives 0.8.
     */
    private static final float SCALE_MAX = 0.8f;
    /**
     * Extra scale that the float callbacks add on top of SCALE_MAX.
     */
    private static final float SCALE_RATIO = 0.4f;

    private View viewTag;
    private TextView tvDesc;

    /**
     * All constructors are private, so this is the only way to create the view.
     */
    public static DefaultCirclePieLegendsView newInstance(Context context) {
        return new DefaultCirclePieLegendsView(context);
    }

    private DefaultCirclePieLegendsView(Context context) {
        this(context, null);
    }

    private DefaultCirclePieLegendsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private DefaultCirclePieLegendsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.widget_circle_pie_legends);
        viewTag = findViewById(R.id.view_tag);
        tvDesc = findViewById(R.id.tv_desc);
        reset();
    }

    /**
     * Collapses both views to zero scale and alpha. It also registers one-shot layout listeners
     * that move each pivot to the center, because width and height stay zero until layout. Each
     * call registers a fresh pair of listeners.
     */
    private void reset() {
        viewTag.setScaleX(0);
        viewTag.setScaleY(0);
        viewTag.setAlpha(0f);
        tvDesc.setAlpha(0f);
        tvDesc.setScaleX(0);
        tvDesc.setScaleY(0);
        viewTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Integer division, so a width of 25 gives a pivot of 12.
                viewTag.setPivotX(viewTag.getWidth() / 2);
                viewTag.setPivotY(viewTag.getHeight() / 2);
                viewTag.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        tvDesc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvDesc.setPivotX(tvDesc.getWidth() / 2);
                tvDesc.setPivotY(tvDesc.getHeight() / 2);
                tvDesc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void onPieDrawStart(IPieInfo pieInfo) {
        // An existing ShapeDrawable background is reused and only its paint color changes;
        // otherwise a new oval drawable is built.
        Drawable drawable = viewTag.getBackground();
        if (!(drawable instanceof ShapeDrawable)) {
            OvalShape oval = new OvalShape();
            drawable = new ShapeDrawable(oval);
        }
        ((ShapeDrawable) drawable).getPaint().setColor(pieInfo.getColor());
        viewTag.setBackground(drawable);
        tvDesc.setText(pieInfo.getDesc());
        // Hides both views again so each drawing pass animates them in from zero.
        reset();
    }

    @Override
    public void onPieDrawing(IPieInfo pieInfo, float progress) {
        // A progress of 0.5 gives alpha 0.5 and a scale of 0.8 × 0.5 = 0.4.
        viewTag.setAlpha(progress);
        viewTag.setScaleX(SCALE_MAX * progress);
        viewTag.setScaleY(SCALE_MAX * progress);
        tvDesc.setAlpha(progress);
        tvDesc.setScaleX(SCALE_MAX * progress);
        tvDesc.setScaleY(SCALE_MAX * progress);
    }

    @Override
    public void onPieDrawFinish(IPieInfo pieInfo) {
        // Sets the end state directly, whatever progress value arrived last.
        viewTag.setAlpha(1f);
        viewTag.setScaleX(SCALE_MAX);
        viewTag.setScaleY(SCALE_MAX);
        tvDesc.setAlpha(1f);
        tvDesc.setScaleX(SCALE_MAX);
        tvDesc.setScaleY(SCALE_MAX);
    }

    @Override
    public void onPieFloatUp(IPieInfo pieInfo, float fraction) {
        // A fraction of 0 gives 0.8, 0.5 gives 1.0, and 1 gives 0.4 + 0.8 = 1.2.
        viewTag.setScaleX(SCALE_RATIO * fraction + SCALE_MAX);
        viewTag.setScaleY(SCALE_RATIO * fraction + SCALE_MAX);
        tvDesc.setScaleX(SCALE_RATIO * fraction + SCALE_MAX);
        tvDesc.setScaleY(SCALE_RATIO * fraction + SCALE_MAX);
    }

    @Override
    public void onPieFloatDown(IPieInfo pieInfo, float fraction) {
        // Uses the same formula as onPieFloatUp, so a fraction of 0 returns both views to the
        // resting 0.8.
        viewTag.setScaleX(SCALE_RATIO * fraction + SCALE_MAX);
        viewTag.setScaleY(SCALE_RATIO * fraction + SCALE_MAX);
        tvDesc.setScaleX(SCALE_RATIO * fraction + SCALE_MAX);
        tvDesc.setScaleY(SCALE_RATIO * fraction + SCALE_MAX);
    }


}
