/*
 * Binds the activity_family_members_package layout, giving direct access to its leftovers custom
 * view and its toolbar. inflate builds the tree and delegates to bind, which checks
 * member_leftovers and then toolbar and throws naming whichever is missing first; the root must be
 * a ConstraintLayout.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.home.custom.LeftoversCustomView;

public final class ActivityFamilyMembersPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LeftoversCustomView memberLeftovers;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityFamilyMembersPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftoversCustomView memberLeftovers, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.memberLeftovers = memberLeftovers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMembersPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMembersPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the returned view as the layout root while
    // still giving it the parent's layout params. Passing true for attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_family_members_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMembersPackageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.member_leftovers;
      // Assigning to LeftoversCustomView throws ClassCastException if the view with this id is of
      // another class.
      LeftoversCustomView memberLeftovers = ViewBindings.findChildViewById(rootView, id);
      if (memberLeftovers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFamilyMembersPackageBinding((ConstraintLayout) rootView, memberLeftovers,
          toolbar);
    }
    // If both views are missing, only member_leftovers is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
