/*
 * Binds an inflated check_datas_adapter layout, a ConstraintLayout root holding a TextInputLayout
 * and an EditText, and exposes both as final fields. inflate creates the root unattached,
 * optionally adds it to the given parent, and passes it to bind. bind finds tilValue and then
 * value, and either returns the binding or throws naming the missing id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;

public final class CheckDatasAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout tilValue;

  @NonNull
  public final EditText value;

  /**
   * Called only from bind once both children are found, so neither field is ever null.
   */
  private CheckDatasAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout tilValue, @NonNull EditText value) {
    this.rootView = rootView;
    this.tilValue = tilValue;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckDatasAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckDatasAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_datas_adapter, parent, false);
    if (attachToParent) {
      // Callers passing true must supply the parent, because addView is called on it without a
      // null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckDatasAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tilValue is searched before value, so when both are missing the thrown message names
    // tilValue.
    missingId: {
      id = R.id.tilValue;
      TextInputLayout tilValue = ViewBindings.findChildViewById(rootView, id);
      if (tilValue == null) {
        break missingId;
      }

      id = R.id.value;
      EditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // surfaces as a ClassCastException rather than as the missing-view message.
      return new CheckDatasAdapterBinding((ConstraintLayout) rootView, tilValue, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
