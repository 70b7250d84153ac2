/*
 * Binds the fragment_offer_types layout, rooted in a NestedScrollView, to five typed child views:
 * a preview image, a RecyclerView, a card and two Material text views. inflate always ends in
 * bind, which looks up the IDs in order and builds the binding only when every view exists.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kg.beeline.odp.R;

public final class FragmentOfferTypesBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final MaterialCardView specialOfferContainer;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvLabel;

  /**
   * Private so that only bind, after every lookup succeeds, can create an instance.
   */
  private FragmentOfferTypesBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivPreview,
      @NonNull RecyclerView rvCategories, @NonNull MaterialCardView specialOfferContainer,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvLabel) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.rvCategories = rvCategories;
    this.specialOfferContainer = specialOfferContainer;
    this.tvDescription = tvDescription;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated layout, not the parent, is what bind receives; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_offer_types, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferTypesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it at the failing one. For example,
    // with iv_preview present and rv_categories absent, the loop stops at rv_categories and that
    // name is reported.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.special_offer_container;
      MaterialCardView specialOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferContainer == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // The text views are assigned as MaterialTextView, so a plain TextView under this ID throws
      // ClassCastException instead of being reported as missing.
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_label;
      MaterialTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all five
      // lookups have passed.
      return new FragmentOfferTypesBinding((NestedScrollView) rootView, ivPreview, rvCategories,
          specialOfferContainer, tvDescription, tvLabel);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
