/*
 * Binds the fragment_esim_tariffs_list layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView found by id. With only one child to find, bind checks that id directly instead of
 * using a labeled block, and reuses the root as the refresher field.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

@SuppressWarnings("ALL")
public final class FragmentEsimTariffsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView; both come from the single view passed to bind.
   */
  @NonNull
  public final SwipeRefreshLayout refresher;

  private FragmentEsimTariffsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refresher) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refresher = refresher;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsimTariffsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsimTariffsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below attaches only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_esim_tariffs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsimTariffsListBinding bind(@NonNull View rootView) {
    // The only required child; if it is absent, the throw below names recycler_view through
    // getResourceName.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view itself is the refresher.
    SwipeRefreshLayout refresher = (SwipeRefreshLayout) rootView;

    // Passes the one root object as both rootView and refresher; the earlier cast has already
    // rejected a root that is not a SwipeRefreshLayout, after the recycler_view lookup succeeded.
    return new FragmentEsimTariffsListBinding((SwipeRefreshLayout) rootView, recyclerView, refresher
        );
  }
}
