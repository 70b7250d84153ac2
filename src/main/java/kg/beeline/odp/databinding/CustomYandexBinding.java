/*
 * Gives typed access to custom_yandex, a LinearLayout root containing a single SwitchCompat. Both
 * inflate overloads build the tree and pass its root to bind, which finds the switch by id and
 * either builds the binding or throws if the switch is absent.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class CustomYandexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchActivate;

  private CustomYandexBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchActivate) {
    this.rootView = rootView;
    this.switchActivate = switchActivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomYandexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomYandexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_yandex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomYandexBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; with only one child it is always R.id.switch_activate when the
    // throw is reached.
    int id;
    missingId: {
      id = R.id.switch_activate;
      SwitchCompat switchActivate = ViewBindings.findChildViewById(rootView, id);
      if (switchActivate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CustomYandexBinding((LinearLayout) rootView, switchActivate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
