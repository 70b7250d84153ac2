/*
 * Binds the item_tariff_component layout, a banner card with an icon, a title and a subtitle. The
 * inflate overloads delegate to bind. bind takes the banner card to be the root view itself, then
 * finds three children by id. A missing child stops binding with a NullPointerException that names
 * its resource id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ItemTariffComponentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardViewBanner;

  @NonNull
  public final ImageView imageBannerIcon;

  @NonNull
  public final TextView textBannerSubtitle;

  @NonNull
  public final TextView textBannerTitle;

  private ItemTariffComponentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewBanner, @NonNull ImageView imageBannerIcon,
      @NonNull TextView textBannerSubtitle, @NonNull TextView textBannerTitle) {
    this.rootView = rootView;
    this.cardViewBanner = cardViewBanner;
    this.imageBannerIcon = imageBannerIcon;
    this.textBannerSubtitle = textBannerSubtitle;
    this.textBannerTitle = textBannerTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTariffComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the card itself; attachToParent
    // decides separately whether it is then added to parent.
    View root = inflater.inflate(R.layout.item_tariff_component, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffComponentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The banner card is the root itself rather than a child, so it is cast instead of searched
      // for; findChildViewById only searches the root's descendants. Because this cast comes
      // first, a root of the wrong type fails with ClassCastException before any id lookup.
      MaterialCardView cardViewBanner = (MaterialCardView) rootView;

      id = R.id.image_banner_icon;
      ImageView imageBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBannerIcon == null) {
        break missingId;
      }

      id = R.id.text_banner_subtitle;
      TextView textBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.text_banner_title;
      TextView textBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBannerTitle == null) {
        break missingId;
      }

      // rootView and cardViewBanner end up referring to the same card object, so changes made
      // through either field show on both.
      return new ItemTariffComponentBinding((MaterialCardView) rootView, cardViewBanner,
          imageBannerIcon, textBannerSubtitle, textBannerTitle);
    }
    // Reached only through a break, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
