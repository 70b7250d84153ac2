/*
 * Wraps the fragment_tariffs_list layout, whose root is a SwipeRefreshLayout around a
 * RecyclerView. bind looks up only recycler_view and throws with its resource name if it is
 * absent. The refresher field is the root itself, so refresher and getRoot() return the same
 * object.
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

public final class FragmentTariffsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresher;

  private FragmentTariffsListBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static FragmentTariffsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by the explicit addView below, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tariffs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only descendants, so it is
      // cast directly. A root of another type throws ClassCastException here.
      SwipeRefreshLayout refresher = (SwipeRefreshLayout) rootView;

      // rootView and refresher point to one object, so either reference can drive the refresh
      // indicator.
      return new FragmentTariffsListBinding((SwipeRefreshLayout) rootView, recyclerView, refresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
