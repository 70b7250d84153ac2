/*
 * Binds the courier_delivery_fragment layout: a ConstraintLayout root holding a MaterialButton
 * confirm and the TextViews deliveryText and title. inflate creates the view tree and bind fills
 * the fields, failing with a NullPointerException that names the first id it cannot find. Callers
 * get a binding with all three views set, or an exception.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class CourierDeliveryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final TextView title;

  private CourierDeliveryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirm, @NonNull TextView deliveryText, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.deliveryText = deliveryText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourierDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; the view is added to it below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.courier_delivery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourierDeliveryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning to a MaterialButton casts the found view, so a plain Button with the id confirm
      // throws ClassCastException here.
      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.deliveryText;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after confirm, deliveryText and title were all found, in that order.
      return new CourierDeliveryFragmentBinding((ConstraintLayout) rootView, confirm, deliveryText,
          title);
    }
    // id still holds the first id that failed, so the message names exactly one missing view even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
