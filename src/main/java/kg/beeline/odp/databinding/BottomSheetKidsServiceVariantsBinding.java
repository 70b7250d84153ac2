/*
 * Holds typed references to a confirm Button and a RecyclerView from the
 * bottom_sheet_kids_service_variants layout, under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind, which looks up both children by id and builds the holder, or throws
 * naming the first child it could not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BottomSheetKidsServiceVariantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView rvVariants;

  private BottomSheetKidsServiceVariantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RecyclerView rvVariants) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvVariants = rvVariants;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetKidsServiceVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetKidsServiceVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. The explicit addView attaches it only on
    // request and needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.bottom_sheet_kids_service_variants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetKidsServiceVariantsBinding bind(@NonNull View rootView) {
    // Looks up each required child; id keeps the one reported if it is missing.
    int id;
    // With two required views there are three outcomes. If btn_confirm is missing, id stays
    // R.id.btn_confirm and rv_variants is never searched. If only rv_variants is missing, id is
    // R.id.rv_variants. If neither is missing, the method returns inside the block.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_variants;
      RecyclerView rvVariants = ViewBindings.findChildViewById(rootView, id);
      if (rvVariants == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new BottomSheetKidsServiceVariantsBinding((ConstraintLayout) rootView, btnConfirm,
          rvVariants);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
