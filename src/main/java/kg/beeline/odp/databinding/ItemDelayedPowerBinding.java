/*
 * Binds a delayed-power item whose only content is a nested base power view, bound by its own
 * binding class. bind finds that child by ID and hands it to ItemBasePowerBinding.bind, so the
 * outer binding exposes the inner one rather than its individual views.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.item_delayed_power: a base power row alone.
 */
public final class ItemDelayedPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view_base child; its views are reached through this object, not through
   * fields here.
   */
  @NonNull
  public final ItemBasePowerBinding viewBase;

  private ItemDelayedPowerBinding(@NonNull ConstraintLayout rootView, @NonNull ItemBasePowerBinding viewBase) {
    this.rootView = rootView;
    this.viewBase = viewBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDelayedPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDelayedPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_delayed_power, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelayedPowerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_base;
      // Typed as a plain View because the nested binding does its own casting.
      View viewBase = ViewBindings.findChildViewById(rootView, id);
      if (viewBase == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and propagates to the caller.
      ItemBasePowerBinding binding_viewBase = ItemBasePowerBinding.bind(viewBase);

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemDelayedPowerBinding((ConstraintLayout) rootView, binding_viewBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
