/*
 * Binds the fragment_service_pager layout, whose root view is itself a RecyclerView and has no
 * child views to look up. Binding only checks the root and casts it, and inflate follows the same
 * route as the other bindings.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kg.beeline.odp.R;

public final class FragmentServicePagerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentServicePagerBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicePagerBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of per-id lookups. Passing null fails at once,
    // while a root that is not a RecyclerView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentServicePagerBinding((RecyclerView) rootView);
  }
}
