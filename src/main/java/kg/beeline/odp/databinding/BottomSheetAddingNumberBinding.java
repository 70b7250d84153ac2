/*
 * Gives typed access to the eight views of the bottom_sheet_adding_number layout under its
 * LinearLayout root. Both inflate overloads inflate that layout and hand the tree to bind. bind
 * checks each child by id in a fixed order and either builds the holder or throws on the first
 * missing view. The fields are final and set once, so a binding keeps pointing at the tree it was
 * made from.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

public final class BottomSheetAddingNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddNumber;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText memberName;

  /**
   * The view under member_phone must be a MaskedEditText or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaskedEditText memberPhone;

  @NonNull
  public final ImageView memberPickPhone;

  @NonNull
  public final LinearLayout nameView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warningText;

  private BottomSheetAddingNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddNumber, @NonNull TextView description, @NonNull EditText memberName,
      @NonNull MaskedEditText memberPhone, @NonNull ImageView memberPickPhone,
      @NonNull LinearLayout nameView, @NonNull TextView title, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.btnAddNumber = btnAddNumber;
    this.description = description;
    this.memberName = memberName;
    this.memberPhone = memberPhone;
    this.memberPickPhone = memberPickPhone;
    this.nameView = nameView;
    this.title = title;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached; the
    // caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent is required whenever attaching is asked for.
    View root = inflater.inflate(R.layout.bottom_sheet_adding_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddingNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the first one here is
      // reported; restoring it may then expose the next.
      id = R.id.btn_add_number;
      Button btnAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNumber == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.member_name;
      EditText memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_phone;
      MaskedEditText memberPhone = ViewBindings.findChildViewById(rootView, id);
      if (memberPhone == null) {
        break missingId;
      }

      id = R.id.member_pick_phone;
      ImageView memberPickPhone = ViewBindings.findChildViewById(rootView, id);
      if (memberPickPhone == null) {
        break missingId;
      }

      id = R.id.name_view;
      LinearLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a LinearLayout
      // shows up as ClassCastException only once all lookups succeed.
      return new BottomSheetAddingNumberBinding((LinearLayout) rootView, btnAddNumber, description,
          memberName, memberPhone, memberPickPhone, nameView, title, warningText);
    }
    // id still names the failed lookup; for example, a layout lacking warning_text and nothing
    // else yields a message ending in id/warning_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
