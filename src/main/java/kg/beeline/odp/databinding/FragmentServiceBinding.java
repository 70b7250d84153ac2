/*
 * Gives typed access to the fragment_service layout: a LinearLayout root holding a searchable
 * toolbar view, a tab strip, a swipe-to-refresh container and a pager. Callers reach the views
 * either through inflate, which inflates the layout and then calls bind, or by calling bind on a
 * view inflated elsewhere. bind checks the four children in toolbar, tabs, refresher, pager order
 * and builds the holder only when all are present.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.custom.SearchableToolbarCustomView;

/**
 * Binds fragment_service, rooted in a LinearLayout, with 4 child views looked up by ID.
 */
public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchableToolbarCustomView cvToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances only come from bind, which guarantees every argument was found under
   * the root.
   */
  private FragmentServiceBinding(@NonNull LinearLayout rootView, @NonNull SearchableToolbarCustomView cvToolbar, @NonNull TabLayout tabLayout, @NonNull SwipeRefreshLayout refresher, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cvToolbar = cvToolbar;
    this.tabLayout = tabLayout;
    this.refresher = refresher;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false to the inflater keeps root as the layout's own top view, so
    // bind receives the LinearLayout rather than the parent. When attaching, the view is added
    // explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    missingId: {
      id = R.id.cv_toolbar;
      SearchableToolbarCustomView cvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentServiceBinding((LinearLayout) rootView, cvToolbar, tabLayout, refresher, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
