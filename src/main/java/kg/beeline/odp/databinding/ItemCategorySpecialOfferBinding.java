/*
 * Binds a category special-offer item so its preview image, title and description are available as
 * typed fields. The inflate overloads create the view tree and then delegate to bind. bind
 * searches the children in order, ends at the first one that is missing, and reports that ID in
 * the exception. An instance exists only if all three views were found under one root.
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
 * Binds item_category_special_offer, rooted in a LinearLayout, with 3 child views looked up by ID.
 */
public final class ItemCategorySpecialOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCategoryPreview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private ItemCategorySpecialOfferBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCategoryPreview, @NonNull TextView tvTitle, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivCategoryPreview = ivCategoryPreview;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not set by a container at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself; the optional attach
    // comes after.
    View root = inflater.inflate(R.layout.item_category_special_offer, parent, false);
    // With a null parent, a true flag throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySpecialOfferBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // Assigning id first means the break leaves the failed ID behind. For example, if
    // iv_category_preview is present but tv_title is absent, the message names tv_title.
    missingId: {
      id = R.id.iv_category_preview;
      ImageView ivCategoryPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryPreview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new ItemCategorySpecialOfferBinding((LinearLayout) rootView, ivCategoryPreview, tvTitle, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
