/*
 * Contract for a pie view: it supplies its Context, PieManager, AnimatedPieViewConfig and backing
 * View, and it handles onCallInvalidate.
 */
package kg.beeline.widget.animated_pie;

import android.content.Context;
import android.view.View;

import kg.beeline.widget.animated_pie.manager.PieManager;

public interface IPieView {

    public Context getViewContext();

    public PieManager getManager();

    public AnimatedPieViewConfig getConfig();

    public View getPieView();

    public void onCallInvalidate();
}
