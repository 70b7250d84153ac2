/*
 * Inflates the recipient_fragment layout and exposes a phone input, a TextInputLayout, the
 * goPersonification button, a recipient text label and a stepper row with three step images.
 * Either inflate overload leads to bind, which checks all eight child views in declaration order.
 * It stops at the first absent one and reports it by resource name in a NullPointerException.
 * Instances hold only these final references plus the ConstraintLayout root returned by getRoot.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

public final class RecipientFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskedEditText editPhone;

  @NonNull
  public final MaterialButton goPersonification;

  /**
   * Numbered fields match numbered ids: imageStepper1 is found under image_stepper_1, and so on up
   * to 3.
   */
  @NonNull
  public final ImageView imageStepper1;

  @NonNull
  public final ImageView imageStepper2;

  @NonNull
  public final ImageView imageStepper3;

  @NonNull
  public final TextView recipientText;

  @NonNull
  public final LinearLayout stepper;

  @NonNull
  public final TextInputLayout tilNumber;

  private RecipientFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskedEditText editPhone, @NonNull MaterialButton goPersonification,
      @NonNull ImageView imageStepper1, @NonNull ImageView imageStepper2,
      @NonNull ImageView imageStepper3, @NonNull TextView recipientText,
      @NonNull LinearLayout stepper, @NonNull TextInputLayout tilNumber) {
    this.rootView = rootView;
    this.editPhone = editPhone;
    this.goPersonification = goPersonification;
    this.imageStepper1 = imageStepper1;
    this.imageStepper2 = imageStepper2;
    this.imageStepper3 = imageStepper3;
    this.recipientText = recipientText;
    this.stepper = stepper;
    this.tilNumber = tilNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching: with attachToRoot true the call would return parent
    // instead of the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.recipient_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the inflated view; parent must be non-null on
      // this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipientFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the failing view. If editPhone and tilNumber were both missing, only edit_phone would be
    // reported, because checking stops at the first.
    missingId: {
      id = R.id.edit_phone;
      MaskedEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.goPersonification;
      MaterialButton goPersonification = ViewBindings.findChildViewById(rootView, id);
      if (goPersonification == null) {
        break missingId;
      }

      id = R.id.image_stepper_1;
      ImageView imageStepper1 = ViewBindings.findChildViewById(rootView, id);
      if (imageStepper1 == null) {
        break missingId;
      }

      id = R.id.image_stepper_2;
      ImageView imageStepper2 = ViewBindings.findChildViewById(rootView, id);
      if (imageStepper2 == null) {
        break missingId;
      }

      id = R.id.image_stepper_3;
      ImageView imageStepper3 = ViewBindings.findChildViewById(rootView, id);
      if (imageStepper3 == null) {
        break missingId;
      }

      id = R.id.recipientText;
      TextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }

      id = R.id.stepper;
      LinearLayout stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.tilNumber;
      TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNumber == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the cast assumes a ConstraintLayout
      // root.
      return new RecipientFragmentBinding((ConstraintLayout) rootView, editPhone, goPersonification,
          imageStepper1, imageStepper2, imageStepper3, recipientText, stepper, tilNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
