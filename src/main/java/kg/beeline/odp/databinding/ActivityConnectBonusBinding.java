/*
 * Wraps the activity_connect_bonus layout by inflating it or accepting a root view, looking up
 * eight child views by ID beneath that root, and storing them in public final fields next to the
 * LinearLayout root. Both inflate overloads lead into bind, which either returns a fully populated
 * instance or throws naming the first ID it could not find, so no field on a returned object is
 * null. The lookups run in alphabetical order of their ID names, and that order decides which ID
 * is reported when several are absent.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.activity_connect_bonus: toolbar, the two-step progress header and the host
 * of the connect wizard's navigation graph.
 */
public final class ActivityConnectBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressContainer;

  @NonNull
  public final ImageView ivTail;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Kept as a plain View, as is progressStepTwo, so only View methods such as visibility or
   * background changes are available without a cast.
   */
  @NonNull
  public final View progressStepOne;

  @NonNull
  public final View progressStepTwo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepTwo;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityConnectBonusBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clProgressContainer, @NonNull ImageView ivTail, @NonNull FragmentContainerView navHostFragment, @NonNull View progressStepOne, @NonNull View progressStepTwo, @NonNull Toolbar toolbar, @NonNull TextView tvStepOne, @NonNull TextView tvStepTwo) {
    this.rootView = rootView;
    this.clProgressContainer = clProgressContainer;
    this.ivTail = ivTail;
    this.navHostFragment = navHostFragment;
    this.progressStepOne = progressStepOne;
    this.progressStepTwo = progressStepTwo;
    this.toolbar = toolbar;
    this.tvStepOne = tvStepOne;
    this.tvStepTwo = tvStepTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityConnectBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBonusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a check breaks out of this block,
    // id identifies the missing view for the message that follows.
    missingId: {
      id = R.id.cl_progress_container;
      ConstraintLayout clProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (clProgressContainer == null) {
        break missingId;
      }

      id = R.id.iv_tail;
      ImageView ivTail = ViewBindings.findChildViewById(rootView, id);
      if (ivTail == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progress_step_one;
      View progressStepOne = ViewBindings.findChildViewById(rootView, id);
      if (progressStepOne == null) {
        break missingId;
      }

      id = R.id.progress_step_two;
      View progressStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (progressStepTwo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast assumes the layout's root is a
      // LinearLayout.
      return new ActivityConnectBonusBinding((LinearLayout) rootView, clProgressContainer, ivTail, navHostFragment, progressStepOne, progressStepTwo, toolbar, tvStepOne, tvStepTwo);
    }
    // getResourceName turns the integer ID into its package:id/entry form. With
    // cl_progress_container missing, the message ends in id/cl_progress_container and no later
    // lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
