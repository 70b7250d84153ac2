/*
 * Binds the it_orozo_time_header layout, which exposes no child views, so the binding only carries
 * its LinearLayout root. inflate creates the view, and bind wraps it after a null check.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kg.beeline.odp.R;

public final class ItOrozoTimeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItOrozoTimeHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItOrozoTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItOrozoTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the inflated LinearLayout rather
    // than parent. That needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.it_orozo_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItOrozoTimeHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is caught here at run time, with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItOrozoTimeHeaderBinding((LinearLayout) rootView);
  }
}
