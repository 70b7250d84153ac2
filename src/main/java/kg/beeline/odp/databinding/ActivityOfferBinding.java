/*
 * Maps the activity_offer layout to a LinearLayout root plus seven typed child views held in
 * public final fields. Inflating through either inflate overload or calling bind directly leads to
 * the same lookup sequence. That sequence runs in field order rather than by ID name and stops at
 * the first absent view, so a returned instance has every reference filled in.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Binds activity_offer, rooted in a LinearLayout, with 7 child views looked up by ID.
 */
public final class ActivityOfferBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which meets the ViewBinding contract with the
   * narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final MaterialButton btnAccept;

  private ActivityOfferBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvDescription, @NonNull RecyclerView rvDetails, @NonNull MaterialButton btnAccept) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDescription = tvDescription;
    this.rvDetails = rvDetails;
    this.btnAccept = btnAccept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment, so the returned root has no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed regardless of attachToParent. Attaching by hand afterwards keeps the
    // view returned by inflate equal to the layout root, which bind needs for the cast and the
    // lookups.
    View root = inflater.inflate(R.layout.activity_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // A failed check breaks out with id set to that view's ID. With tv_subtitle absent, btn_back,
    // iv_image and tv_title are found first and the message ends in id/tv_subtitle.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // The LinearLayout cast is a precondition on the layout root; any other root type throws
      // ClassCastException instead.
      return new ActivityOfferBinding((LinearLayout) rootView, btnBack, ivImage, tvTitle, tvSubtitle, tvDescription, rvDetails, btnAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
