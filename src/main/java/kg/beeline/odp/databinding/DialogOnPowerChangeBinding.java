/*
 * Wraps an inflated or existing dialog_on_power_change view tree in an object that holds direct
 * references to its LinearLayout root, a Button and a TextView. Both inflate overloads end in
 * bind. bind looks up each child by ID and fails fast with a NullPointerException naming the first
 * ID it cannot find, so a caller never gets a half-filled binding.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.dialog_on_power_change: the notice text and its close button.
 */
public final class DialogOnPowerChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView description;

  private DialogOnPowerChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull TextView description) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnPowerChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater only so the root gets layout params from it.
   * Attaching is done by hand afterwards, so a null parent requires attachToParent to be false.
   */
  @NonNull
  public static DialogOnPowerChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_on_power_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at the end throws ClassCastException after both
   * lookups succeed.
   */
  @NonNull
  public static DialogOnPowerChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new DialogOnPowerChangeBinding((LinearLayout) rootView, btnClose, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
