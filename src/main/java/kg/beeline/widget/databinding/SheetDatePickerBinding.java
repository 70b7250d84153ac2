/*
 * Binds the sheet layout that combines a StarkDatePickerView, a MaterialButton and a plain drag
 * View under a ConstraintLayout root. inflate builds the layout and calls bind. bind resolves the
 * three ids in order and returns a populated binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package kg.beeline.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.widget.R;
import kg.beeline.widget.datepicker.StarkDatePickerView;

public final class SheetDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final StarkDatePickerView datePicker;

  /**
   * Declared only as View, so any view class with the drag id in the layout satisfies the lookup.
   */
  @NonNull
  public final View drag;

  private SheetDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSelect, @NonNull StarkDatePickerView datePicker,
      @NonNull View drag) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.datePicker = datePicker;
    this.drag = drag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true the root is
    // added to it by hand afterwards, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.sheet_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDatePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_select;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.date_picker;
      // The result is cast to StarkDatePickerView on assignment, so a different class declared
      // under date_picker fails with ClassCastException rather than the missing-view message.
      StarkDatePickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.drag;
      View drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      return new SheetDatePickerBinding((ConstraintLayout) rootView, btnSelect, datePicker, drag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
