/*
 * Binds the pickup_adapter layout to final references for a divider, three text views and a
 * confirm button under a ConstraintLayout root. inflate delegates to bind, which is also the entry
 * point when a tree already exists. bind looks the five IDs up in order. It either returns a
 * complete binding or throws NullPointerException naming the first ID it could not find.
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

public final class PickupAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so bind only checks that something with the divider ID exists, not its widget
   * class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView pickAddress;

  @NonNull
  public final TextView pickAvailableTimes;

  @NonNull
  public final MaterialButton pickConfirm;

  @NonNull
  public final TextView pickTitle;

  private PickupAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView pickAddress, @NonNull TextView pickAvailableTimes,
      @NonNull MaterialButton pickConfirm, @NonNull TextView pickTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.pickAddress = pickAddress;
    this.pickAvailableTimes = pickAvailableTimes;
    this.pickConfirm = pickConfirm;
    this.pickTitle = pickTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that root stays the inflated layout rather than the
    // parent LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.pickup_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Because the divider is looked up first, a tree lacking every one of these IDs reports
      // divider in the exception message.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pickAddress;
      TextView pickAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickAddress == null) {
        break missingId;
      }

      id = R.id.pickAvailableTimes;
      TextView pickAvailableTimes = ViewBindings.findChildViewById(rootView, id);
      if (pickAvailableTimes == null) {
        break missingId;
      }

      id = R.id.pickConfirm;
      MaterialButton pickConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pickConfirm == null) {
        break missingId;
      }

      id = R.id.pickTitle;
      TextView pickTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so no field of the binding is ever null.
      return new PickupAdapterBinding((ConstraintLayout) rootView, divider, pickAddress,
          pickAvailableTimes, pickConfirm, pickTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
