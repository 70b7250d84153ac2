/*
 * Wraps a layout whose ConstraintLayout root is the only view the binding exposes. bind does no id
 * lookups, only a null check and a cast. inflate feeds it a freshly inflated root, adding it to
 * parent first when attachToParent is true.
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

public final class InitFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private InitFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitFragmentBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and produce a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class that is not a ConstraintLayout, or a subclass of it, throws
    // ClassCastException here.
    return new InitFragmentBinding((ConstraintLayout) rootView);
  }
}
