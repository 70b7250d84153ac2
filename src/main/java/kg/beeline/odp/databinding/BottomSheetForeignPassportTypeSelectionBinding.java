/*
 * Gives typed access to the bottom_sheet_foreign_passport_type_selection layout: two RadioButtons
 * and a RadioGroup under a ConstraintLayout root. Both inflate overloads end in bind. bind finds
 * the three children by id in a fixed order, throws naming the first missing one, and otherwise
 * builds the holder.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BottomSheetForeignPassportTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnInternalPassport;

  @NonNull
  public final RadioButton btnInternationalPassport;

  /**
   * Checked last in bind, so a layout missing both a button and the group reports only the button.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Both buttons are RadioButtons, so bind must pass them in this order; swapping them would
   * compile and attach each field to the other button.
   */
  private BottomSheetForeignPassportTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnInternalPassport, @NonNull RadioButton btnInternationalPassport,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btnInternalPassport = btnInternalPassport;
    this.btnInternationalPassport = btnInternationalPassport;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetForeignPassportTypeSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetForeignPassportTypeSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_foreign_passport_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetForeignPassportTypeSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_internal_passport;
      RadioButton btnInternalPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnInternalPassport == null) {
        break missingId;
      }

      id = R.id.btn_international_passport;
      RadioButton btnInternationalPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnInternationalPassport == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Cast after all lookups, so a root of another type fails here with ClassCastException.
      return new BottomSheetForeignPassportTypeSelectionBinding((ConstraintLayout) rootView,
          btnInternalPassport, btnInternationalPassport, radioGroup);
    }
    // id still holds the lookup that returned null, which getResourceName expands to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
