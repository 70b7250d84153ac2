/*
 * Binds user_reg_finish: a LinearLayout root with two MaterialButtons, goBackHome and pdf. The
 * inflate overloads create the tree, optionally attach it and delegate to bind. bind resolves
 * goBackHome, then pdf, and constructs the binding only when both are present.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the user_reg_finish layout.
 */
public final class UserRegFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton goBackHome;

  @NonNull
  public final MaterialButton pdf;

  private UserRegFinishBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton goBackHome, @NonNull MaterialButton pdf) {
    this.rootView = rootView;
    this.goBackHome = goBackHome;
    this.pdf = pdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRegFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRegFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_reg_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRegFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goBackHome;
      MaterialButton goBackHome = ViewBindings.findChildViewById(rootView, id);
      if (goBackHome == null) {
        break missingId;
      }

      // Reached only after goBackHome resolved; if only pdf is missing, id now holds R.id.pdf and
      // the exception names it.
      id = R.id.pdf;
      MaterialButton pdf = ViewBindings.findChildViewById(rootView, id);
      if (pdf == null) {
        break missingId;
      }

      return new UserRegFinishBinding((LinearLayout) rootView, goBackHome, pdf);
    }
    // If both buttons are missing, only goBackHome is reported, since the block exits at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
