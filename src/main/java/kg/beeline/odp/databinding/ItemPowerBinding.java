/*
 * Binds item_power: a text view, a switch, and a nested binding built from the view_base child.
 * The inflate overloads create the layout and pass its root to bind. bind finds tv_som, then
 * view_base, wraps view_base with ItemBasePowerBinding.bind, and then finds view_switch. Callers
 * reach the nested views through the viewBase field rather than through a raw View.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.item_power: a base power row with a switch to choose it and a price label.
 */
public final class ItemPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSom;

  @NonNull
  public final ItemBasePowerBinding viewBase;

  @NonNull
  public final SwitchCompat viewSwitch;

  private ItemPowerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSom, @NonNull ItemBasePowerBinding viewBase, @NonNull SwitchCompat viewSwitch) {
    this.rootView = rootView;
    this.tvSom = tvSom;
    this.viewBase = viewBase;
    this.viewSwitch = viewSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the root with the parent's layout params applied.
    // The manual addView below attaches it and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.tv_som;
      TextView tvSom = ViewBindings.findChildViewById(rootView, id);
      if (tvSom == null) {
        break missingId;
      }

      id = R.id.view_base;
      View viewBase = ViewBindings.findChildViewById(rootView, id);
      if (viewBase == null) {
        break missingId;
      }
      // The viewBase field stores this nested binding, not the found view. The nested bind runs
      // before view_switch is looked up, so it happens even when view_switch turns out to be
      // missing.
      ItemBasePowerBinding binding_viewBase = ItemBasePowerBinding.bind(viewBase);

      id = R.id.view_switch;
      SwitchCompat viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all three lookups pass.
      return new ItemPowerBinding((ConstraintLayout) rootView, tvSom, binding_viewBase, viewSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
