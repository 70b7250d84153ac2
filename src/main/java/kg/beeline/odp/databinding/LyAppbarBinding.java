/*
 * Binds the ly_appbar layout's back ImageView and title TextView under a FrameLayout root,
 * following the same path as the other bindings. Both inflate overloads end in bind, which checks
 * each view in order and builds an instance only when both exist.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class LyAppbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appBarImageBack;

  @NonNull
  public final TextView appBarTitle;

  private LyAppbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView appBarImageBack,
      @NonNull TextView appBarTitle) {
    this.rootView = rootView;
    this.appBarImageBack = appBarImageBack;
    this.appBarTitle = appBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own FrameLayout root is returned and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.ly_appbar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_image_back;
      ImageView appBarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (appBarImageBack == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new LyAppbarBinding((FrameLayout) rootView, appBarImageBack, appBarTitle);
    }
    // app_bar_image_back is looked up first, so when both views are absent the message names only
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
