/*
 * Turns the config's slices into arcs on each onDraw of the view. Negative values count as zero,
 * and each slice gets 360 × value / sum degrees. Only the first 360 × progress degrees are
 * painted, so the ring grows clockwise as progress rises.
 */
package kg.beeline.widget.animated_pie.manager;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kg.beeline.widget.animated_pie.AnimatedPieViewConfig;
import kg.beeline.widget.animated_pie.IPieView;
import kg.beeline.widget.animated_pie.data.SimplePieInfo;
import kg.beeline.widget.animated_pie.utils.DegreeUtil;
import kg.beeline.widget.animated_pie.utils.Util;

/**
 * Draws the slices of the view's config as ring arcs, up to the given share of the full circle.
 */
public class PieManager {
    private final IPieView pieView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieManager(IPieView pieView) {
        this.pieView = pieView;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void draw(Canvas canvas, float progress) {
        AnimatedPieViewConfig config = pieView.getConfig();
        if (config == null || Util.isListEmpty(config.getDatas())) return;
        double sum = 0;
        for (SimplePieInfo info : config.getDatas()) sum += Math.max(info.getValue(), 0);
        // Nothing is drawn when all values are zero or negative, which also avoids dividing by
        // zero.
        if (sum <= 0) return;
        int width = pieView.getPieView().getWidth();
        int height = pieView.getPieView().getHeight();
        float half = config.getStrokeWidth() / 2f;
        float size = Math.min(width, height);
        // A square centred in the view, inset by half the stroke so the ring stays inside: width
        // 300, height 200 and stroke 40 give left 70, top 20, right 230, bottom 180.
        bounds.set((width - size) / 2f + half, (height - size) / 2f + half,
                (width + size) / 2f - half, (height + size) / 2f - half);
        paint.setStrokeWidth(config.getStrokeWidth());
        float drawn = 0f;
        float limit = 360f * progress;
        for (SimplePieInfo info : config.getDatas()) {
            float sweep = (float) (360.0 * Math.max(info.getValue(), 0) / sum);
            if (sweep <= 0) continue;
            // Values 1 and 3 give sweeps of 90 and 270; at progress 0.5 the limit is 180, so the
            // first slice shows 90 and the second 90.
            float visible = Math.min(sweep, limit - drawn);
            if (visible <= 0) break;
            paint.setColor(info.getColor());
            // Each slice starts where the full sweep of the previous one ends.
            canvas.drawArc(bounds, DegreeUtil.limitDegreeInTo360(config.getStartAngle() + drawn), visible, false, paint);
            drawn += sweep;
        }
    }
}
