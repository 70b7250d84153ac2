/*
 * Produces one of three values from a ShapeRenderer on invoke, chosen by the mode fixed at
 * construction: 0 gets the color resource, 1 creates a paint, and any other value creates the
 * bounds. Each invoke makes a new call to the matching static ShapeRenderer method rather than
 * keeping an earlier result.
 */
package uz.myid.android.sdk.dialog.supplier;

import kotlin.jvm.functions.Function0;

public final class SupplierAdapter implements Function0 {

    public final int mode;

    public final ShapeRenderer target;

    public SupplierAdapter(ShapeRenderer renderer, int i) {
        this.mode = i;
        this.target = renderer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        int i = this.mode;
        ShapeRenderer renderer = this.target;
        switch (i) {
            case 0:
                obj = ShapeRenderer.getColorResource(renderer);
                break;
            case 1:
                obj = ShapeRenderer.createPaint(renderer);
                break;
            default:
                obj = ShapeRenderer.createBounds(renderer);
                break;
        }
        return obj;
    }
}
