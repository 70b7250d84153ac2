/*
 * Binds the esim_status_check_activity layout, which exposes a single MaterialButton besides its
 * LinearLayout root. bind makes one lookup for btnProceed and either returns the binding or throws
 * a NullPointerException naming the missing ID. Both inflate methods feed their freshly inflated
 * tree into that same check.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the esim_status_check_activity layout.
 */
public final class EsimStatusCheckActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnProceed;

  private EsimStatusCheckActivityBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnProceed) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsimStatusCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsimStatusCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent, while the
    // optional addView below stays under this method's control.
    View root = inflater.inflate(R.layout.esim_status_check_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsimStatusCheckActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, the exception can only ever report btnProceed.
      id = R.id.btnProceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      return new EsimStatusCheckActivityBinding((LinearLayout) rootView, btnProceed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
