/*
 * Binds the item_tariff_component_video layout, a video banner card with an icon, a title and a
 * subtitle. Inflation goes through bind. bind treats the root itself as the banner card and finds
 * three children by id. If any child is missing, it throws a NullPointerException carrying that
 * child's resource name.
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

public final class ItemTariffComponentVideoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardViewVideoBanner;

  @NonNull
  public final ImageView imageVideoBannerIcon;

  @NonNull
  public final TextView textVideoBannerSubtitle;

  @NonNull
  public final TextView textVideoBannerTitle;

  private ItemTariffComponentVideoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewVideoBanner, @NonNull ImageView imageVideoBannerIcon,
      @NonNull TextView textVideoBannerSubtitle, @NonNull TextView textVideoBannerTitle) {
    this.rootView = rootView;
    this.cardViewVideoBanner = cardViewVideoBanner;
    this.imageVideoBannerIcon = imageVideoBannerIcon;
    this.textVideoBannerSubtitle = textVideoBannerSubtitle;
    this.textVideoBannerTitle = textVideoBannerTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffComponentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTariffComponentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the card and not the parent. This is what bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.item_tariff_component_video, parent, false);
    // Requires a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffComponentVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The banner card is the root, which findChildViewById would not return, so it is taken by a
      // cast. A non-card root throws ClassCastException here, before any child is checked.
      MaterialCardView cardViewVideoBanner = (MaterialCardView) rootView;

      id = R.id.image_video_banner_icon;
      ImageView imageVideoBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoBannerIcon == null) {
        break missingId;
      }

      id = R.id.text_video_banner_subtitle;
      TextView textVideoBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textVideoBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.text_video_banner_title;
      TextView textVideoBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVideoBannerTitle == null) {
        break missingId;
      }

      // The first two constructor arguments are the same object. cardViewVideoBanner and getRoot()
      // therefore refer to one view.
      return new ItemTariffComponentVideoBinding((MaterialCardView) rootView, cardViewVideoBanner,
          imageVideoBannerIcon, textVideoBannerSubtitle, textVideoBannerTitle);
    }
    // The name comes from the id of the first child not found, because every break happens right
    // after id is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
