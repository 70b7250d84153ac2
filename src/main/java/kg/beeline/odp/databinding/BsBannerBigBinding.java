/*
 * Binds the bs_banner_big layout. Its MaterialCardView root contains a Lottie animation view, two
 * MaterialButtons, a nested MaterialCardView, two ImageViews and two TextViews. inflate builds the
 * tree and passes the root to bind, which checks all eight IDs in alphabetical field order and
 * throws at the first one missing. The returned binding's fields are final and all non-null, and
 * the nested card is a separate view from the root, found by its own ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

/**
 * Binding for the big popup banner: card, divider, animation, image, texts and two buttons.
 */
public final class BsBannerBigBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * This card is not rootView: it is found under the root by R.id.card_view, while rootView is the
   * view passed to bind.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageDivider;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private BsBannerBigBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnOk, @NonNull MaterialCardView cardView, @NonNull ImageView image,
      @NonNull ImageView imageDivider, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cardView = cardView;
    this.image = image;
    this.imageDivider = imageDivider;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsBannerBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBannerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root. addView then attaches it
    // only on request and fails on a null parent.
    View root = inflater.inflate(R.layout.bs_banner_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsBannerBigBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run animation_view, btn_cancel, btn_ok, card_view, image, image_divider,
    // text_subtitle, text_title. If image_divider is missing, the five views found before it go
    // unused and the error names image_divider.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_divider;
      ImageView imageDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageDivider == null) {
        break missingId;
      }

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

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new BsBannerBigBinding((MaterialCardView) rootView, animationView, btnCancel, btnOk,
          cardView, image, imageDivider, textSubtitle, textTitle);
    }
    // The name comes in package:type/entry form, so a missing btn_ok gives a message ending in
    // ":id/btn_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
