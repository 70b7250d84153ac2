/*
 * Binds the filling_tunduk_data_fragment layout: an instruction TextView, a next MaterialButton
 * and three Material text fields, each exposed both as its TextInputLayout and as a
 * TextInputEditText. bind resolves all eight children in order and builds the binding only after
 * the last one succeeds; otherwise it throws a NullPointerException naming the first missing ID.
 * Both inflate overloads produce a fresh tree and pass it through bind, so the same checks apply
 * whichever entry point is used.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the filling_tunduk_data_fragment layout.
 */
public final class FillingTundukDataFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView btnInstruction;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Each wrapper layout is kept alongside its input, so a caller can, for example, set an error or
   * hint on the wrapper while reading text from the input.
   */
  @NonNull
  public final TextInputLayout passportNumber;

  /**
   * Found by its own ID, separately from passportNumber. The binding does not check that this
   * input actually sits inside that wrapper.
   */
  @NonNull
  public final TextInputEditText passportNumberInput;

  @NonNull
  public final TextInputLayout personalNumber;

  @NonNull
  public final TextInputEditText personalNumberInput;

  @NonNull
  public final TextInputLayout temporaryPassword;

  @NonNull
  public final TextInputEditText temporaryPasswordInput;

  /**
   * Argument order must match the order used in bind's return statement, since several parameters
   * share a type and a swap would still compile.
   */
  private FillingTundukDataFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnInstruction, @NonNull MaterialButton btnNext, @NonNull TextInputLayout passportNumber, @NonNull TextInputEditText passportNumberInput, @NonNull TextInputLayout personalNumber, @NonNull TextInputEditText personalNumberInput, @NonNull TextInputLayout temporaryPassword, @NonNull TextInputEditText temporaryPasswordInput) {
    this.rootView = rootView;
    this.btnInstruction = btnInstruction;
    this.btnNext = btnNext;
    this.passportNumber = passportNumber;
    this.passportNumberInput = passportNumberInput;
    this.personalNumber = personalNumber;
    this.personalNumberInput = personalNumberInput;
    this.temporaryPassword = temporaryPassword;
    this.temporaryPasswordInput = temporaryPasswordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillingTundukDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillingTundukDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filling_tunduk_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillingTundukDataFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnInstruction;
      TextView btnInstruction = ViewBindings.findChildViewById(rootView, id);
      if (btnInstruction == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Each TextInputLayout is looked up before its input, so a layout missing both reports the
      // wrapper's ID, for example passportNumber rather than passportNumberInput.
      id = R.id.passportNumber;
      TextInputLayout passportNumber = ViewBindings.findChildViewById(rootView, id);
      if (passportNumber == null) {
        break missingId;
      }

      id = R.id.passportNumberInput;
      TextInputEditText passportNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberInput == null) {
        break missingId;
      }

      id = R.id.personalNumber;
      TextInputLayout personalNumber = ViewBindings.findChildViewById(rootView, id);
      if (personalNumber == null) {
        break missingId;
      }

      id = R.id.personalNumberInput;
      TextInputEditText personalNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (personalNumberInput == null) {
        break missingId;
      }

      id = R.id.temporaryPassword;
      TextInputLayout temporaryPassword = ViewBindings.findChildViewById(rootView, id);
      if (temporaryPassword == null) {
        break missingId;
      }

      id = R.id.temporaryPasswordInput;
      TextInputEditText temporaryPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (temporaryPasswordInput == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new FillingTundukDataFragmentBinding((LinearLayout) rootView, btnInstruction, btnNext, passportNumber, passportNumberInput, personalNumber, personalNumberInput, temporaryPassword, temporaryPasswordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
