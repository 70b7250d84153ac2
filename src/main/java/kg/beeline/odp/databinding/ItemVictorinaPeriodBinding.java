/*
 * Wraps the item_victorina_period layout, a ConstraintLayout holding the period and stage
 * TextViews, so callers read those views as fields. Every inflate path funnels into bind, which
 * confirms both children exist before the private constructor runs; the fields are final and set
 * only there.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemVictorinaPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView stage;

  private ItemVictorinaPeriodBinding(@NonNull ConstraintLayout rootView, @NonNull TextView period,
      @NonNull TextView stage) {
    this.rootView = rootView;
    this.period = period;
    this.stage = stage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVictorinaPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVictorinaPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView below does that, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_victorina_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVictorinaPeriodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.stage;
      TextView stage = ViewBindings.findChildViewById(rootView, id);
      if (stage == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with a ClassCastException.
      // If period is missing, id is still R.id.period when the block is left, and stage is never
      // searched.
      return new ItemVictorinaPeriodBinding((ConstraintLayout) rootView, period, stage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
