/*
 * Binds the select_number_item layout, whose ConstraintLayout root doubles as the esimNumber
 * field, along with a radio button and a number text. Either inflate overload reaches bind, which
 * checks the two child ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class SelectNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is public, while rootView stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout esimNumber;

  @NonNull
  public final RadioButton numRadioBtn;

  @NonNull
  public final TextView number;

  private SelectNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout esimNumber, @NonNull RadioButton numRadioBtn,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.esimNumber = esimNumber;
    this.numRadioBtn = numRadioBtn;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_number_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectNumberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root rather than by lookup, so it can never trigger the missing-id
      // error. A root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout esimNumber = (ConstraintLayout) rootView;

      id = R.id.num_radioBtn;
      RadioButton numRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (numRadioBtn == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new SelectNumberItemBinding((ConstraintLayout) rootView, esimNumber, numRadioBtn,
          number);
    }
    // id holds num_radioBtn or number, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
