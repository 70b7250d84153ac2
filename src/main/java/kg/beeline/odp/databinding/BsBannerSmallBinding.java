/*
 * Binds the bs_banner_small layout: a MaterialCardView root with two MaterialButtons, two
 * ImageViews and a TextView. inflate builds the tree and passes its root to bind, which resolves
 * btn_cancel, btn_ok, image_background, image_divider and text_title in that order. bind throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding always has all
 * five children.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

/**
 * Binding for the small popup banner: background image, divider, title and two buttons.
 */
public final class BsBannerSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageDivider;

  @NonNull
  public final TextView textTitle;

  private BsBannerSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOk,
      @NonNull ImageView imageBackground, @NonNull ImageView imageDivider,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imageBackground = imageBackground;
    this.imageDivider = imageDivider;
    this.textTitle = textTitle;
  }

  /**
   * The MaterialCardView return type saves callers a cast when they need card features of the
   * root.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsBannerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsBannerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the layout root. attachToParent true then
    // adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.bs_banner_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsBannerSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits here with id left at the failing ID. For instance, a missing
    // image_background is reported even if text_title is missing too.
    missingId: {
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

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_divider;
      ImageView imageDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageDivider == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MaterialCardView.
      return new BsBannerSmallBinding((MaterialCardView) rootView, btnCancel, btnOk,
          imageBackground, imageDivider, textTitle);
    }
    // The resource name is in package:type/entry form, so a missing text_title gives a message
    // ending in ":id/text_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
