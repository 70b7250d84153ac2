/*
 * Binds the bottom_sheet_switch_number layout, whose MaterialCardView root holds a MaterialButton
 * and a RecyclerView. inflate builds the tree and hands the root to bind. bind resolves the button
 * and then the list, and throws an exception naming the first missing ID.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

/**
 * Binding for the account switch sheet: the numbers list and the add-number button.
 */
public final class BottomSheetSwitchNumberBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAddNumber;

  @NonNull
  public final RecyclerView rvNumbers;

  private BottomSheetSwitchNumberBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAddNumber, @NonNull RecyclerView rvNumbers) {
    this.rootView = rootView;
    this.btnAddNumber = btnAddNumber;
    this.rvNumbers = rvNumbers;
  }

  /**
   * getRoot narrows the return type to MaterialCardView, so callers can use card methods without a
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSwitchNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSwitchNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. attachToParent true adds the root afterwards and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_switch_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSwitchNumberBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only btn_add_number is reported, because the first null exits the
    // block.
    missingId: {
      id = R.id.btn_add_number;
      MaterialButton btnAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNumber == null) {
        break missingId;
      }

      id = R.id.rv_numbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, for instance
      // when the view passed in came from a different layout.
      return new BottomSheetSwitchNumberBinding((MaterialCardView) rootView, btnAddNumber,
          rvNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
