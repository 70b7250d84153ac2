/*
 * Binds the activity_offer_deeplink_navigator layout, which exposes no child views. bind only
 * checks the root for null and casts it to ConstraintLayout, and getRoot returns that root.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kg.beeline.odp.R;

public final class ActivityOfferDeeplinkNavigatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityOfferDeeplinkNavigatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferDeeplinkNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferDeeplinkNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned; parent.addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_offer_deeplink_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferDeeplinkNavigatorBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-view path, so this null check is the only
    // validation; its message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ActivityOfferDeeplinkNavigatorBinding((ConstraintLayout) rootView);
  }
}
