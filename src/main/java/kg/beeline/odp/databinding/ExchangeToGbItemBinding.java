/*
 * Maps the exchange_to_gb_item layout onto named fields: header, title and info texts, two images,
 * a nested LinearLayout and a plain View divider, all under a LinearLayout root. bind looks these
 * up in a fixed order and stops at the first one that is absent, so only one missing ID is
 * reported even when several are missing. The inflate methods only produce the tree, which bind
 * then checks.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binds exchange_to_gb_item, rooted in a LinearLayout, with 7 child views looked up by ID.
 */
public final class ExchangeToGbItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  /**
   * A container found by ID among the root's descendants, not the root itself, even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout exchangeLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView infoIcon;

  /**
   * Declared as View, so the lookup accepts any view class with this ID, and callers can use only
   * View methods on it.
   */
  @NonNull
  public final View exchangeDivider;

  private ExchangeToGbItemBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText, @NonNull LinearLayout exchangeLayout, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView infoText, @NonNull ImageView infoIcon, @NonNull View exchangeDivider) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.exchangeLayout = exchangeLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.infoText = infoText;
    this.infoIcon = infoIcon;
    this.exchangeDivider = exchangeDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeToGbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ExchangeToGbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exchange_to_gb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeToGbItemBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if both info_text and info_icon are absent,
      // the exception names info_text, because the block exits before info_icon is tried.
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.exchangeLayout;
      LinearLayout exchangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.exchangeDivider;
      View exchangeDivider = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDivider == null) {
        break missingId;
      }

      // All seven children are non-null here. The root cast still requires the inflated root to be
      // a LinearLayout, or it throws ClassCastException.
      return new ExchangeToGbItemBinding((LinearLayout) rootView, headerText, exchangeLayout, icon, titleText, infoText, infoIcon, exchangeDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
