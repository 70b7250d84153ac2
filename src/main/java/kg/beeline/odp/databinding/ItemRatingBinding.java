/*
 * Binds the image view and two text views of item_rating to final fields. The inflate overloads
 * create the layout and route the root to bind. bind looks up iv_image, tv_title and tv_place in
 * order and builds the binding only when every one is present.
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
 * Binds item_rating, rooted in a LinearLayout, with 3 child views looked up by ID.
 */
public final class ItemRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPlace;

  private ItemRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvPlace) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false applies the parent's layout params and still
    // returns the root. The addView below attaches it, so parent must be non-null when the flag is
    // true.
    View root = inflater.inflate(R.layout.item_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // Each null lookup breaks out with id unchanged. For example, a missing tv_title leaves id at
    // R.id.tv_title, and tv_place is never searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed and throws ClassCastException for a root
      // that is not a LinearLayout.
      return new ItemRatingBinding((LinearLayout) rootView, ivImage, tvTitle, tvPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
