/*
 * Binds the fragment_bilim_success layout, exposing its back button and its root LinearLayout,
 * which is handed out twice: as getRoot() and as layoutSuccess. Both inflate overloads build the
 * tree and call bind, which looks up only the back button and throws if it is absent.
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

public final class FragmentBilimSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final LinearLayout layoutSuccess;

  private FragmentBilimSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton back, @NonNull LinearLayout layoutSuccess) {
    this.rootView = rootView;
    this.back = back;
    this.layoutSuccess = layoutSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBilimSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBilimSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bilim_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBilimSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back is the only child looked up; layoutSuccess needs no lookup.
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root view itself is the success layout
      LinearLayout layoutSuccess = (LinearLayout) rootView;

      // Both LinearLayout casts act on the same object, so getRoot() and layoutSuccess are the
      // same view. A root of another type fails with ClassCastException.
      return new FragmentBilimSuccessBinding((LinearLayout) rootView, back, layoutSuccess);
    }
    // Reached only when back is missing, because that is the only break in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
