/*
 * Binds the bonus_schema_detail layout: a ConstraintLayout root and four ImageViews found by ID.
 * inflate creates the tree, can attach it to a parent, and then calls bind. bind looks up img,
 * img2, img3 and imgtext in that order and throws NullPointerException naming the first one
 * absent. On success it casts the root to ConstraintLayout and stores it for getRoot.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BonusSchemaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgtext;

  /**
   * All four parameters are ImageViews, so swapping arguments here or in bind would compile yet
   * attach the wrong images.
   */
  private BonusSchemaDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView imgtext) {
    this.rootView = rootView;
    this.img = img;
    this.img2 = img2;
    this.img3 = img3;
    this.imgtext = imgtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusSchemaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so the inflater returns the layout's own root for bind.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static BonusSchemaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bonus_schema_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing ID is reported; for example, if img2 is absent, img3 and imgtext are
   * never looked up.
   */
  @NonNull
  public static BonusSchemaDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.imgtext;
      ImageView imgtext = ViewBindings.findChildViewById(rootView, id);
      if (imgtext == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, and only after all four lookups
      // succeed.
      return new BonusSchemaDetailBinding((ConstraintLayout) rootView, img, img2, img3, imgtext);
    }
    // Only the breaks reach this point, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
