/*
 * Binds the activity_balance_services layout, whose root is a LinearLayout, to typed references
 * for its app bar, toolbar, toolbar title and two RecyclerView lists. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves each child by ID and either builds
 * the holder through the private constructor or throws NullPointerException naming the first ID
 * not found.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import kg.beeline.odp.R;

public final class ActivityBalanceServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityBalanceServicesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Toolbar mainToolbar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView subRecyclerView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mainToolbar = mainToolbar;
    this.recyclerView = recyclerView;
    this.subRecyclerView = subRecyclerView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. attachToRoot stays false so the
   * layout root, not the parent, comes back to be bound. Attaching happens through addView only
   * when requested, and that needs a non-null parent.
   */
  @NonNull
  public static ActivityBalanceServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_balance_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceServicesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null leaves the block, so if both lists are
    // absent only recycler_view is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sub_recycler_view;
      RecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ActivityBalanceServicesBinding((LinearLayout) rootView, appbar, mainToolbar,
          recyclerView, subRecyclerView, toolbarTitle);
    }
    // id still holds the ID whose lookup failed, and getResourceName converts it to a readable
    // entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
