/*
 * Holds typed references to the views of the item_tariff layout, whose root is a MaterialCardView.
 * Both inflate overloads end in bind, which looks up eight required descendants by id and hands
 * them, with the cast root, to the private constructor. If any of them cannot be found, bind
 * throws a NullPointerException whose message carries that view's resource name.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ItemTariffBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * MaterialCardView so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final TextView offerLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView servicesRV;

  @NonNull
  public final TextView title;

  private ItemTariffBinding(@NonNull MaterialCardView rootView, @NonNull ImageView cardImage,
      @NonNull View divider, @NonNull TextView duration, @NonNull FrameLayout flItemContainer,
      @NonNull TextView offerLabel, @NonNull TextView price, @NonNull RecyclerView servicesRV,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.divider = divider;
    this.duration = duration;
    this.flItemContainer = flItemContainer;
    this.offerLabel = offerLabel;
    this.price = price;
    this.servicesRV = servicesRV;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root. attachToRoot is always
    // false, so inflate returns the inflated view itself rather than the parent. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_tariff, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order listed, so only the first missing view is reported. For example, if
    // both price and title were missing, id would still hold R.id.price when the break fires, and
    // title would never be looked up.
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fl_item_container;
      FrameLayout flItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (flItemContainer == null) {
        break missingId;
      }

      id = R.id.offer_label;
      TextView offerLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerLabel == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.servicesRV;
      RecyclerView servicesRV = ViewBindings.findChildViewById(rootView, id);
      if (servicesRV == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView. Any other root type throws
      // ClassCastException here, but only after all eight lookups have succeeded.
      return new ItemTariffBinding((MaterialCardView) rootView, cardImage, divider, duration,
          flItemContainer, offerLabel, price, servicesRV, title);
    }
    // getResourceName turns the int id into a readable package:type/entry name, such as one ending
    // in id/title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
