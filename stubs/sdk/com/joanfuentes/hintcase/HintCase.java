// Stands in for the HintCase library (not served by Maven Central): a dimming layer over the screen
// that leaves touches to the views under it, shown and hidden without animation.
package com.joanfuentes.hintcase;

import android.view.View;
import android.view.ViewGroup;

public class HintCase {
    private final ViewGroup root;
    private View layer;
    private int color;

    public HintCase(View view) {
        root = (ViewGroup) view;
    }

    public HintCase setTarget(View target, Shape shape) {
        return this;
    }

    public HintCase setCloseOnTouchView(boolean close) {
        return this;
    }

    public HintCase setShapeAnimators(ShapeAnimator show, ShapeAnimator hide) {
        return this;
    }

    public HintCase setBackgroundColorByResourceId(int id) {
        color = root.getContext().getColor(id);
        return this;
    }

    public void show() {
        if (layer != null) return;
        layer = new View(root.getContext());
        layer.setBackgroundColor(color);
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (layer == null) return;
        root.removeView(layer);
        layer = null;
    }
}
