/*
 * Gives typed access to item_card_boom_card: a FrameLayout root over an image, a plain view and a
 * Lottie animation view. inflate creates the tree and passes the root to bind. bind looks up
 * iv_image_card, bg_not_match and lottie_match_animation in that order and builds the holder only
 * if all are present, otherwise throwing with the first missing ID.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import kg.beeline.odp.R;

/**
 * Binds item_card_boom_card, rooted in a FrameLayout, with 3 child views looked up by ID.
 */
public final class ItemCardBoomCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImageCard;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View bgNotMatch;

  /**
   * The binding only holds this view and does not start or configure the animation.
   */
  @NonNull
  public final LottieAnimationView lottieMatchAnimation;

  private ItemCardBoomCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImageCard, @NonNull View bgNotMatch, @NonNull LottieAnimationView lottieMatchAnimation) {
    this.rootView = rootView;
    this.ivImageCard = ivImageCard;
    this.bgNotMatch = bgNotMatch;
    this.lottieMatchAnimation = lottieMatchAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the FrameLayout itself; attaching then
    // happens explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_card_boom_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBoomCardBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    missingId: {
      id = R.id.iv_image_card;
      ImageView ivImageCard = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCard == null) {
        break missingId;
      }

      id = R.id.bg_not_match;
      View bgNotMatch = ViewBindings.findChildViewById(rootView, id);
      if (bgNotMatch == null) {
        break missingId;
      }

      id = R.id.lottie_match_animation;
      LottieAnimationView lottieMatchAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieMatchAnimation == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another type throws ClassCastException.
      return new ItemCardBoomCardBinding((FrameLayout) rootView, ivImageCard, bgNotMatch, lottieMatchAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
