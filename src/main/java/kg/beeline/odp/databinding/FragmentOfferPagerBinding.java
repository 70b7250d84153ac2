/*
 * Binds the fragment_offer_pager layout, whose root is a FrameLayout, to typed fields for a card,
 * two images, a Lottie animation view and two text views. Both inflate overloads lead into bind,
 * which checks each child ID in order and throws a NullPointerException naming the first one
 * missing. The root is exposed twice, through getRoot and as the public rootView field, and both
 * refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class FragmentOfferPagerBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public rootView field holds the same instance, so either reference
   * reaches the root.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so that only bind, after all six lookups succeed, can create an instance.
   */
  private FragmentOfferPagerBinding(@NonNull FrameLayout rootLayout,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewBackground, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull FrameLayout rootView, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.imageView = imageView;
    this.imageViewBackground = imageViewBackground;
    this.lottieAnimationView = lottieAnimationView;
    this.rootView = rootView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentOfferPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offer_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it holding the failing ID.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a FrameLayout throws
      // ClassCastException before text_subtitle and text_title are checked, even if those are also
      // missing.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casts the root a second time for rootLayout; that argument and rootView2 are the same
      // instance.
      return new FragmentOfferPagerBinding((FrameLayout) rootView, cardView, imageView,
          imageViewBackground, lottieAnimationView, rootView2, textSubtitle, textTitle);
    }
    // Turns the ID that failed into its resource name for the message; for example, a missing
    // text_title gives a name ending in id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
