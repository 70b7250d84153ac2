/*
 * Holds typed references to the views of the personificationmain layout, whose root is a
 * ConstraintLayout: an AppBarLayout, a Toolbar and its title TextView, a ConstraintLayout overlay,
 * a ContentLoadingProgressBar, a LinearLayout and a FragmentContainerView. inflate inflates the
 * layout and passes the root to bind, and bind looks up all seven children by id in order, then
 * returns a full holder or throws naming the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import kg.beeline.odp.R;

public final class PersonificationmainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so a root of another
   * class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  /**
   * Also a ConstraintLayout, but a child found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Only the container view is referenced here; any fragment it hosts is not held by this class.
   */
  @NonNull
  public final FragmentContainerView perHostFragment;

  @NonNull
  public final TextView toolbarTitle;

  private PersonificationmainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull ConstraintLayout loadingOverlay, @NonNull LinearLayout mainRoot,
      @NonNull Toolbar mainToolbar, @NonNull FragmentContainerView perHostFragment,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.loadingIndicator = loadingIndicator;
    this.loadingOverlay = loadingOverlay;
    this.mainRoot = mainRoot;
    this.mainToolbar = mainToolbar;
    this.perHostFragment = perHostFragment;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout params from a container until the
   * caller attaches it.
   */
  @NonNull
  public static PersonificationmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added by hand after inflating, so parent must then be
   * non-null; with false, parent still serves as the source of layout params.
   */
  @NonNull
  public static PersonificationmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personificationmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonificationmainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is stored before each lookup so that breaking out leaves the missing view's id;
    // lookups run from appbar to toolbarTitle, and only the first missing one is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      // Assigning to a typed local casts the result, so a view with this id but another class
      // throws ClassCastException instead of being reported as missing.
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.mainRoot;
      LinearLayout mainRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainRoot == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.per_host_fragment;
      FragmentContainerView perHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (perHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed.
      return new PersonificationmainBinding((ConstraintLayout) rootView, appbar, loadingIndicator,
          loadingOverlay, mainRoot, mainToolbar, perHostFragment, toolbarTitle);
    }
    // getResourceName gives the full package:type/entry form, e.g. a name ending in
    // :id/loading_indicator, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
