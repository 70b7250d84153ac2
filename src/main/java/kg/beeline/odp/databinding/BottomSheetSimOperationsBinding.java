/*
 * Gives typed access to the three text views of the bottom_sheet_sim_operations layout, which sit
 * under a LinearLayout root. Either inflate overload produces the tree and passes its root to
 * bind. bind resolves the application-status, order-SIM and eSIM-registration views in that order.
 * The first ID it cannot find ends binding with a NullPointerException, so callers never receive a
 * partly filled binding.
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

import kg.beeline.odp.R;

/**
 * Typed references to the views of the bottom_sheet_sim_operations layout.
 */
public final class BottomSheetSimOperationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applicationStatusBlock;

  @NonNull
  public final TextView orderSimBlock;

  @NonNull
  public final TextView registrationEsimBlock;

  private BottomSheetSimOperationsBinding(@NonNull LinearLayout rootView, @NonNull TextView applicationStatusBlock, @NonNull TextView orderSimBlock, @NonNull TextView registrationEsimBlock) {
    this.rootView = rootView;
    this.applicationStatusBlock = applicationStatusBlock;
    this.orderSimBlock = orderSimBlock;
    this.registrationEsimBlock = registrationEsimBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSimOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout parameters are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSimOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view equal to the layout root, which is
    // what bind expects. Attachment then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_sim_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSimOperationsBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still set to the failing ID. For example, a missing
    // order_sim_block gives a message ending in ":id/order_sim_block".
    missingId: {
      id = R.id.application_status_block;
      TextView applicationStatusBlock = ViewBindings.findChildViewById(rootView, id);
      if (applicationStatusBlock == null) {
        break missingId;
      }

      id = R.id.order_sim_block;
      TextView orderSimBlock = ViewBindings.findChildViewById(rootView, id);
      if (orderSimBlock == null) {
        break missingId;
      }

      id = R.id.registration_esim_block;
      TextView registrationEsimBlock = ViewBindings.findChildViewById(rootView, id);
      if (registrationEsimBlock == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetSimOperationsBinding((LinearLayout) rootView, applicationStatusBlock, orderSimBlock, registrationEsimBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
