/*
 * A Function0 that makes a Paint for LabelOverlay, chosen by switching_field. Mode 0 and any value
 * other than 0 or 1 each build a new anti-aliased, centered paint with the overlay's label
 * typeface and a text size that values.f works out from 16 for the context. Mode 1 builds nothing
 * here; it passes the context and overlay to LabelOverlay.dispatch and casts the result to Paint.
 */
package app.quavedor;

import G5.A5_2;

import android.content.Context;
import android.graphics.Paint;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.click.values;

public final class LazyPaintProvider implements Function0 {
    public final int switching_field;
    public final Context context;
    public final LabelOverlay overlay;

    public LazyPaintProvider(Context context, LabelOverlay overlay, int i) {
        this.switching_field = i;
        this.context = context;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        LabelOverlay overlay = this.overlay;
        Context context = this.context;
        if (i == 0) {
            int i2 = LabelOverlay.flowCounter;
            // White, anti-aliased, centered 16sp label text
            Paint paint = new Paint(1);
            paint.setColor(-1);
            paint.setTextSize(values.f(context, 16));
            paint.setTextAlign(Paint.Align.CENTER);
            // The typeface is read from the overlay at the moment of the call, so a later change
            // to the overlay's font only affects paints made after it.
            paint.setTypeface(overlay.getLabelTypeface());
            int i3 = LabelOverlay.flowCounter + 69;
            LabelOverlay.flowState = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return paint;
        }
        if (i == 1) {
            int i2 = LabelOverlay.flowCounter;
            // dispatch gets its arguments by position in this array, context first and then
            // overlay.
            Object[] objArr = {context, overlay};
            int a = A5_2.a();
            int a1 = A5_2.a();
            return (Paint) LabelOverlay.dispatch(A5_2.a(), a, -1050955624, A5_2.a(), 1050955624, a1, objArr);
        }
        int i2 = LabelOverlay.flowCounter;
        // Same setup as mode 0; a change to the label style has to be made in both branches, or
        // the two modes will draw differently.
        Paint paint = new Paint(1);
        paint.setColor(-1);
        paint.setTextSize(values.f(context, 16));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(overlay.getLabelTypeface());
        int i3 = LabelOverlay.flowCounter + 79;
        LabelOverlay.flowState = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return paint;
    }
}
