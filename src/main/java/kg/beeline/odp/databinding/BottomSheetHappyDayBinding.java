/*
 * Holds typed references to the views of the bottom_sheet_happy_day layout, whose root is a
 * ConstraintLayout. Both inflate methods build the view tree from the layout resource and pass it
 * to bind. bind finds each required child by id and creates the holder through the private
 * constructor. bind can also be called directly on a tree that is already inflated. Every field is
 * final, so a holder always refers to the one tree it was bound to.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import kg.beeline.odp.R;

public final class BottomSheetHappyDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final TextView check1sub;

  @NonNull
  public final TextView check2sub;

  @NonNull
  public final MaterialRadioButton checkbox1;

  @NonNull
  public final MaterialRadioButton checkbox2;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * from construction on.
   */
  private BottomSheetHappyDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton apply, @NonNull TextView check1sub, @NonNull TextView check2sub,
      @NonNull MaterialRadioButton checkbox1, @NonNull MaterialRadioButton checkbox2,
      @NonNull ImageView divider, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.apply = apply;
    this.check1sub = check1sub;
    this.check2sub = check2sub;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.divider = divider;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHappyDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHappyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the root. The addView
    // below attaches only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_happy_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHappyDayBinding bind(@NonNull View rootView) {
    // Looks up each required child; id keeps the one reported if it is missing.
    int id;
    // Any failed lookup jumps past the constructor call to the error path, with id still naming
    // the view that was absent. For example, if apply, check1sub and check2sub are found but
    // checkbox_1 is not, id stays R.id.checkbox_1 and the later views are never looked up.
    missingId: {
      id = R.id.apply;
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.check1sub;
      TextView check1sub = ViewBindings.findChildViewById(rootView, id);
      if (check1sub == null) {
        break missingId;
      }

      id = R.id.check2sub;
      TextView check2sub = ViewBindings.findChildViewById(rootView, id);
      if (check2sub == null) {
        break missingId;
      }

      id = R.id.checkbox_1;
      MaterialRadioButton checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      MaterialRadioButton checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout. A root of any other type
      // fails here with ClassCastException instead of the missing-view error.
      return new BottomSheetHappyDayBinding((ConstraintLayout) rootView, apply, check1sub, check2sub,
          checkbox1, checkbox2, divider, radioGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
