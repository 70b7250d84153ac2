/*
 * Binds one eSIM tariff card, exposing its duration, price, select button, services list and title
 * as typed fields. The inflate overloads create the tree and call bind, which searches for each
 * child in a fixed order. bind throws on the first child it cannot find, naming its ID, so a
 * returned binding always holds all five views.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the item_esim_tariff layout.
 */
public final class ItemEsimTariffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView price;

  /**
   * Typed as a MaterialButton, so the view carrying this ID in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final MaterialButton selectBtn;

  /**
   * Inner RecyclerView for the tariff's services; its adapter is not set here.
   */
  @NonNull
  public final RecyclerView servicesRV;

  @NonNull
  public final TextView title;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked for null.
   */
  private ItemEsimTariffBinding(@NonNull LinearLayout rootView, @NonNull TextView duration, @NonNull TextView price, @NonNull MaterialButton selectBtn, @NonNull RecyclerView servicesRV, @NonNull TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.price = price;
    this.selectBtn = selectBtn;
    this.servicesRV = servicesRV;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEsimTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEsimTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card root; the parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.item_esim_tariff, parent, false);
    // Needs a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEsimTariffBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves the ID that failed. For example, if
    // selectBtn is missing, duration and price pass and selectBtn is reported. The order here sets
    // which ID is named when several are absent.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      MaterialButton selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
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

      // The root must be a LinearLayout, or a ClassCastException is thrown here.
      return new ItemEsimTariffBinding((LinearLayout) rootView, duration, price, selectBtn, servicesRV, title);
    }
    // getResourceName yields the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
