/*
 * Gives typed access to the two MaterialButtons of order_sim_initial_fragment, btnProceed and
 * checkStatus, under a LinearLayout root. Callers either inflate the layout, which ends in bind,
 * or call bind directly on a view inflated elsewhere. In both paths bind verifies that both
 * buttons exist before constructing the binding, so neither field is ever null.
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
 * Typed references to the views of the order_sim_initial_fragment layout.
 */
public final class OrderSimInitialFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final MaterialButton checkStatus;

  private OrderSimInitialFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnProceed, @NonNull MaterialButton checkStatus) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.checkStatus = checkStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSimInitialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSimInitialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_sim_initial_fragment, parent, false);
    // Attachment is done by hand after inflation so that the returned binding wraps the layout
    // root itself; with attachToRoot true, LayoutInflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSimInitialFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnProceed is checked before checkStatus, so if both are absent the exception names
      // btnProceed because the block exits at the first null.
      id = R.id.btnProceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.checkStatus;
      MaterialButton checkStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkStatus == null) {
        break missingId;
      }

      return new OrderSimInitialFragmentBinding((LinearLayout) rootView, btnProceed, checkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
