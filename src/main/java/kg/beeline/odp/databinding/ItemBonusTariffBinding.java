/*
 * Binds the item_bonus_tariff layout, a MaterialCardView root, to typed fields for five required
 * children: a plain divider View, a FrameLayout, two text views and a RecyclerView. inflate
 * inflates the layout and passes it to bind. bind checks each id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ItemBonusTariffBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed only as View, so any view class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final TextView price;

  /**
   * Only the RecyclerView reference is captured here; this class sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView title;

  private ItemBonusTariffBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull FrameLayout flItemContainer, @NonNull TextView price,
      @NonNull RecyclerView rvServices, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.flItemContainer = flItemContainer;
    this.price = price;
    this.rvServices = rvServices;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView below; otherwise parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.item_bonus_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusTariffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. With price
    // missing, rv_services and title are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_item_container;
      FrameLayout flItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (flItemContainer == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rv_services;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemBonusTariffBinding((MaterialCardView) rootView, divider, flItemContainer,
          price, rvServices, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
