/*
 * Binds the item_tv_power layout: a ConstraintLayout with an action button and an included view
 * that is bound in turn by ItemBasePowerBinding. bind finds both by id, wraps the included view in
 * its own binding, and stores that nested binding. The first missing id ends in a
 * NullPointerException naming it.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemTvPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * Holds a binding, not a raw view; the included layout's own views are reached through it.
   */
  @NonNull
  public final ItemBasePowerBinding viewBase;

  private ItemTvPowerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull ItemBasePowerBinding viewBase) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.viewBase = viewBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; root is always the inflated layout itself.
    View root = inflater.inflate(R.layout.item_tv_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvPowerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.view_base;
      // Looked up as a plain View, because only the nested bind below needs its concrete type.
      View viewBase = ViewBindings.findChildViewById(rootView, id);
      if (viewBase == null) {
        break missingId;
      }
      // Runs only after the included view is found, so a missing view_base is reported here with
      // its own id and never reaches the nested bind.
      ItemBasePowerBinding binding_viewBase = ItemBasePowerBinding.bind(viewBase);

      return new ItemTvPowerBinding((ConstraintLayout) rootView, btnAction, binding_viewBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
