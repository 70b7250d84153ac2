/*
 * Holds typed references to the bs_details_period_filter layout: a LinearLayout root, a RadioGroup
 * and four MaterialRadioButtons. Either inflate builds the views and passes the root to bind, or
 * bind is called on an existing view. bind checks radio_1 through radio_4 and then radio_group, in
 * that order, and throws on the first one missing. The binding sets no checked state and adds no
 * listeners; it only exposes the views.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import kg.beeline.odp.R;

public final class BsDetailsPeriodFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four buttons are separate fields alongside radioGroup. bind does not check that they sit
   * inside that group, only that each id exists somewhere below the root.
   */
  @NonNull
  public final MaterialRadioButton radio1;

  @NonNull
  public final MaterialRadioButton radio2;

  @NonNull
  public final MaterialRadioButton radio3;

  @NonNull
  public final MaterialRadioButton radio4;

  @NonNull
  public final RadioGroup radioGroup;

  private BsDetailsPeriodFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRadioButton radio1, @NonNull MaterialRadioButton radio2,
      @NonNull MaterialRadioButton radio3, @NonNull MaterialRadioButton radio4,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDetailsPeriodFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDetailsPeriodFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_details_period_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDetailsPeriodFilterBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      // Id radio_1 maps to field radio1, with the underscore dropped. radio_2 to radio_4 follow
      // the same pattern, and radio_group becomes radioGroup.
      id = R.id.radio_1;
      MaterialRadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      MaterialRadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      MaterialRadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio_4;
      MaterialRadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new BsDetailsPeriodFilterBinding((LinearLayout) rootView, radio1, radio2, radio3,
          radio4, radioGroup);
    }
    // Reached only through a break, with id left at the failed lookup. For example, a layout
    // lacking radio_3 passes radio_1 and radio_2 and reports radio_3; radio_4 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
