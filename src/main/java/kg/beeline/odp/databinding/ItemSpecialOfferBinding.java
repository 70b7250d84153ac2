/*
 * Holds typed references to the views of the special-offer list item: a MaterialCardView root with
 * fifteen named child views. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * child by id and hands them to the private constructor. The object keeps nothing beyond these
 * final references, so callers read the views directly through the public fields.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kg.beeline.odp.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the inflated root
 * through getRoot().
 */
public final class ItemSpecialOfferBinding implements ViewBinding {
  /**
   * The card itself, reachable only through getRoot() rather than as a public field.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView backgroundOfferLogo;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final ImageView ivOfferLogo;

  @NonNull
  public final ImageView ivTariffIcon;

  /**
   * Nested list inside the card; nothing here sets its adapter or layout manager, so the caller
   * must supply them.
   */
  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final LinearLayout tariffBlock;

  @NonNull
  public final MaterialTextView tvActualPrice;

  @NonNull
  public final MaterialTextView tvCurrency;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvOfferTitle;

  @NonNull
  public final MaterialTextView tvOldPrice;

  @NonNull
  public final MaterialTextView tvOutlineTitle;

  @NonNull
  public final MaterialTextView tvPeriod;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemSpecialOfferBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView backgroundOfferLogo, @NonNull View divider,
      @NonNull FrameLayout flItemContainer, @NonNull ImageView ivOfferLogo,
      @NonNull ImageView ivTariffIcon, @NonNull RecyclerView rvServices,
      @NonNull View secondDivider, @NonNull LinearLayout tariffBlock,
      @NonNull MaterialTextView tvActualPrice, @NonNull MaterialTextView tvCurrency,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvOfferTitle,
      @NonNull MaterialTextView tvOldPrice, @NonNull MaterialTextView tvOutlineTitle,
      @NonNull MaterialTextView tvPeriod) {
    this.rootView = rootView;
    this.backgroundOfferLogo = backgroundOfferLogo;
    this.divider = divider;
    this.flItemContainer = flItemContainer;
    this.ivOfferLogo = ivOfferLogo;
    this.ivTariffIcon = ivTariffIcon;
    this.rvServices = rvServices;
    this.secondDivider = secondDivider;
    this.tariffBlock = tariffBlock;
    this.tvActualPrice = tvActualPrice;
    this.tvCurrency = tvCurrency;
    this.tvDescription = tvDescription;
    this.tvOfferTitle = tvOfferTitle;
    this.tvOldPrice = tvOldPrice;
    this.tvOutlineTitle = tvOutlineTitle;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container.
   */
  @NonNull
  public static ItemSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the addView below does the attaching. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks that every required child exists before any binding is returned.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere from this layout; the root must be a MaterialCardView, or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ItemSpecialOfferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the view that
    // was missing. The order is fixed: if both tv_currency and tv_period are absent, only
    // tv_currency is reported, because the block stops at the first failure.
    missingId: {
      id = R.id.background_offer_logo;
      ImageView backgroundOfferLogo = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOfferLogo == null) {
        break missingId;
      }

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

      id = R.id.iv_offer_logo;
      ImageView ivOfferLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferLogo == null) {
        break missingId;
      }

      id = R.id.iv_tariff_icon;
      ImageView ivTariffIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTariffIcon == null) {
        break missingId;
      }

      id = R.id.rv_services;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.tariff_block;
      LinearLayout tariffBlock = ViewBindings.findChildViewById(rootView, id);
      if (tariffBlock == null) {
        break missingId;
      }

      id = R.id.tv_actual_price;
      MaterialTextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      MaterialTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_description;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_offer_title;
      MaterialTextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      MaterialTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_outline_title;
      MaterialTextView tvOutlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlineTitle == null) {
        break missingId;
      }

      id = R.id.tv_period;
      MaterialTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast happens here, after the
      // children have been found.
      return new ItemSpecialOfferBinding((MaterialCardView) rootView, backgroundOfferLogo, divider,
          flItemContainer, ivOfferLogo, ivTariffIcon, rvServices, secondDivider, tariffBlock,
          tvActualPrice, tvCurrency, tvDescription, tvOfferTitle, tvOldPrice, tvOutlineTitle,
          tvPeriod);
    }
    // Converts the int id into its package:type/entry resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning a partial binding, so every public field is
    // non-null on any instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
