/*
 * Inflates or wraps the activity_victorina layout and exposes its toolbar and navigation host
 * container as typed final fields. Both inflate overloads end in bind, which resolves each child
 * ID in turn and then either builds the binding or throws at the first view it cannot find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binds activity_victorina, rooted in a LinearLayout, with 2 child views looked up by ID.
 */
public final class ActivityVictorinaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityVictorinaBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVictorinaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVictorinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the inflated root is returned rather than the
    // parent, and the parent only supplies layout parameters. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_victorina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVictorinaBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, so bind only
      // accepts a view whose root type matches this layout.
      return new ActivityVictorinaBinding((LinearLayout) rootView, toolbar, navHostFragment);
    }
    // getResourceName returns the package:type/entry form, so a missing toolbar gives a message
    // ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
