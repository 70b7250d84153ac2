/*
 * Holds typed references to three CardViews and two TextViews from the bottom_sheet_m2m_recharge
 * layout, under a ConstraintLayout root. The inflate overloads differ only in whether a parent
 * supplies layout parameters and whether the root is attached to it. Both then call bind, the
 * single place where children are resolved by id and the holder is created.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BottomSheetM2mRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnPhone;

  @NonNull
  public final CardView btnRouter;

  @NonNull
  public final CardView indicator;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all five views are found, which keeps every field non-null.
   */
  private BottomSheetM2mRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnPhone, @NonNull CardView btnRouter, @NonNull CardView indicator,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPhone = btnPhone;
    this.btnRouter = btnRouter;
    this.indicator = indicator;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetM2mRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetM2mRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and addView attaches it only when attachToParent is true.
    // That path calls through parent and so needs it to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_m2m_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetM2mRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child; id keeps the one reported if it is missing.
    int id;
    // The order is btn_phone, btn_router, indicator, tv_description, tv_title. For example, if
    // btn_phone and btn_router are found but indicator is not, id holds R.id.indicator when the
    // block is left, and the two text views are not searched.
    missingId: {
      id = R.id.btn_phone;
      CardView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_router;
      CardView btnRouter = ViewBindings.findChildViewById(rootView, id);
      if (btnRouter == null) {
        break missingId;
      }

      id = R.id.indicator;
      CardView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new BottomSheetM2mRechargeBinding((ConstraintLayout) rootView, btnPhone, btnRouter,
          indicator, tvDescription, tvTitle);
    }
    // Converts the stored id into its resource name, so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
