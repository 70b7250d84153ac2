/*
 * Holds typed references to four radio buttons and their RadioGroup from the
 * bottom_sheet_id_type_selection layout, under a ConstraintLayout root. The inflate methods build
 * the tree and hand it to bind. bind resolves each child by id in a fixed order and either returns
 * a complete holder or throws. Callers reach the whole sheet through getRoot and reach individual
 * controls through the public final fields.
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

public final class BottomSheetIdTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton digitalPassportBtn;

  @NonNull
  public final RadioButton foreignIdBtn;

  @NonNull
  public final RadioButton foreignPassportBtn;

  @NonNull
  public final RadioButton kgCitizenBtn;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private, so a holder exists only through bind, which supplies a non-null value for every
   * argument.
   */
  private BottomSheetIdTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton digitalPassportBtn, @NonNull RadioButton foreignIdBtn,
      @NonNull RadioButton foreignPassportBtn, @NonNull RadioButton kgCitizenBtn,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.digitalPassportBtn = digitalPassportBtn;
    this.foreignIdBtn = foreignIdBtn;
    this.foreignPassportBtn = foreignPassportBtn;
    this.kgCitizenBtn = kgCitizenBtn;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetIdTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIdTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. Attaching happens only in the addView below,
    // which calls through parent, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.bottom_sheet_id_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIdTypeSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; id keeps the one reported if it is missing.
    int id;
    // Lookups run in order: digital_passport_btn, foreign_id_btn, foreign_passport_btn,
    // kg_citizen_btn, radio_group. Only the first absent view is reported. If two are missing, the
    // message names the earlier one.
    missingId: {
      id = R.id.digital_passport_btn;
      RadioButton digitalPassportBtn = ViewBindings.findChildViewById(rootView, id);
      if (digitalPassportBtn == null) {
        break missingId;
      }

      id = R.id.foreign_id_btn;
      RadioButton foreignIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (foreignIdBtn == null) {
        break missingId;
      }

      id = R.id.foreign_passport_btn;
      RadioButton foreignPassportBtn = ViewBindings.findChildViewById(rootView, id);
      if (foreignPassportBtn == null) {
        break missingId;
      }

      id = R.id.kg_citizen_btn;
      RadioButton kgCitizenBtn = ViewBindings.findChildViewById(rootView, id);
      if (kgCitizenBtn == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new BottomSheetIdTypeSelectionBinding((ConstraintLayout) rootView, digitalPassportBtn,
          foreignIdBtn, foreignPassportBtn, kgCitizenBtn, radioGroup);
    }
    // Throwing here means callers never receive a partly filled holder with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
