/*
 * Binds the bs_details_filter_2 layout, a LinearLayout root with an apply button, a RecyclerView
 * and a switch, into one object with typed fields. inflate builds the view tree and hands it to
 * bind. bind resolves all three children by id and only then constructs the binding, throwing with
 * the first missing id's resource name if a lookup fails.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kg.beeline.odp.R;

public final class BsDetailsFilter2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchMaterial switchZeroCosts;

  private BsDetailsFilter2Binding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnApply,
      @NonNull RecyclerView recyclerView, @NonNull SwitchMaterial switchZeroCosts) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.recyclerView = recyclerView;
    this.switchZeroCosts = switchZeroCosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDetailsFilter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDetailsFilter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the call returns the layout root. parent only supplies
    // layout params, and the optional attach below needs parent to be non-null.
    View root = inflater.inflate(R.layout.bs_details_filter_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDetailsFilter2Binding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      // Ids mix naming styles: btn_apply and switch_zero_costs map to camel-case fields, while
      // recyclerView keeps its id name unchanged.
      id = R.id.btn_apply;
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_zero_costs;
      SwitchMaterial switchZeroCosts = ViewBindings.findChildViewById(rootView, id);
      if (switchZeroCosts == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three lookups succeed, so a wrong root
      // type surfaces as ClassCastException, not as the missing-view error.
      return new BsDetailsFilter2Binding((LinearLayout) rootView, btnApply, recyclerView,
          switchZeroCosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
