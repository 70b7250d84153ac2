/*
 * Binds the tariff_type_fragment layout to a single typed field for its RecyclerView, with the
 * ConstraintLayout root exposed through getRoot. inflate creates the tree, and bind fails with a
 * NullPointerException naming the ID if the list is absent.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class TariffTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound; supplying its adapter and layout manager is left to whoever uses this
   * binding.
   */
  @NonNull
  public final RecyclerView tarifRv;

  private TariffTypeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tarifRv) {
    this.rootView = rootView;
    this.tarifRv = tarifRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tariff_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffTypeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before the search so that the throw below can name it if the search returns
      // null.
      id = R.id.tarifRv;
      RecyclerView tarifRv = ViewBindings.findChildViewById(rootView, id);
      if (tarifRv == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new TariffTypeFragmentBinding((ConstraintLayout) rootView, tarifRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
