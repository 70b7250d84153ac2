/*
 * Wraps the it_ref_competitor_divider layout, whose LinearLayout root has no child views bound, so
 * the binding holds just that root. Both inflate forms create the view and pass it to bind, which
 * checks it for null and casts it.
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

public final class ItRefCompetitorDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItRefCompetitorDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItRefCompetitorDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItRefCompetitorDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root. When asked, it is
    // attached afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.it_ref_competitor_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItRefCompetitorDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
    return new ItRefCompetitorDividerBinding((LinearLayout) rootView);
  }
}
